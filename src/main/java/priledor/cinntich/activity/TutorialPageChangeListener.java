/*
 * Forwards page events from the tutorial pager to TutorialActivity. Selecting a page updates the
 * spots, and once the pager rests on the closing page the contact list is opened.
 */
package priledor.cinntich.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class TutorialPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    TutorialPageChangeListener(TutorialActivity tutorialActivity) {
        this.tutorial = tutorialActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means the pager has settled on the page rather than being mid-swipe
        // toward it.
        if (position==tutorial.pageCount-1 && positionOffset==0) {
            Log.i("OhBTW", "Completing tutorial by scroll");
            tutorial.openContactList();
        }
    }

    @Override
    public void onPageSelected(int position) {
        tutorial.selectSpot(position);
    }

    final TutorialActivity tutorial;
}
