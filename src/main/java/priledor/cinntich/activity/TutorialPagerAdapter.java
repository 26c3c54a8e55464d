/*
 * Supplies the tutorial pages: one TutorialPageFragment per slide, built from the image and text
 * at the same index, and a TutorialEndFragment at the last position. The page count comes from the
 * activity's pageCount.
 */
package priledor.cinntich.activity;

import android.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import priledor.cinntich.ui.TutorialEndFragment;
import priledor.cinntich.ui.TutorialPageFragment;

class TutorialPagerAdapter extends FragmentPagerAdapter {

    public TutorialPagerAdapter(TutorialActivity tutorialActivity) {
        super(tutorialActivity.getFragmentManager());
        this.tutorial = tutorialActivity;
    }

    @Override
    public Fragment getItem(int position) {
        // pageCount is the shorter array's length plus one, so every other position is in bounds
        // for both arrays: with 3 images and 3 texts, positions 0 to 2 are slides and 3 is the end
        // page.
        if (position==tutorial.pageCount-1) {
            return TutorialEndFragment.newInstance();
        }
        else return TutorialPageFragment.newInstance(
                TutorialActivity.tutorialImages[position],
                tutorial.tutorialTexts[position]
                );
    }

    @Override
    public int getCount() {
        return tutorial.pageCount;
    }

    final TutorialActivity tutorial;
}
