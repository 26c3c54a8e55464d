/*
 * Runs a one-time tutorial: a ViewPager of image-and-text slides followed by a closing page, with
 * a row of checkable spot views marking the current page. Reaching the last page records "slides"
 * as viewed in TutorialStore, and from then on onResume goes straight to ContactListActivity.
 * TutorialPagerAdapter and TutorialPageChangeListener read pageCount, tutorialTexts and
 * tutorialImages from this activity, so onCreate sets these before it attaches the adapter.
 */
package priledor.cinntich.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import priledor.cinntich.R;
import priledor.cinntich.TutorialStore;

/*
 * Pager view of the tutorial slides.
 * Once the slides have been viewed, the contact list is opened.
 */
public class TutorialActivity extends ActionBarActivity {

    /**
     * Checks only the spot at index i and unchecks the rest. Landing on the closing page (i ==
     * pageCount-1) marks the tutorial viewed.
     */
    void selectSpot(final int i) {
        for (int si=0; si<spotViews.length; ++si) {
            spotViews[si].setChecked(si==i);
        }
        if (i==pageCount-1) {
            TutorialStore.getInstance(this).markViewed("slides");
        }
    }

    /**
     * Finishing after startActivity keeps this activity off the back stack, so back from the list
     * does not return here; the transition override swaps the default animation for a fade.
     */
    final void openContactList() {
        startActivity(new Intent(this, ContactListActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    int pageCount;
    CharSequence[] tutorialTexts;

    static final int[] tutorialImages = {
        R.drawable.tutorial_image_1,
        R.drawable.tutorial_image_2,
        R.drawable.tutorial_image_3,
    };

    /**
     * Back steps to the previous slide and only leaves the activity from the first page.
     */
    @Override
    public void onBackPressed() {
        final int curPagePosition = contentPager.getCurrentItem();
        if (curPagePosition==0) {
            super.onBackPressed();
        } else {
            contentPager.setCurrentItem(curPagePosition-1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial);
        tutorialTexts = getResources().getTextArray(R.array.tutorialTexts);
        spotsContainer = findViewById(R.id.tutorial_spots);
        contentPager = findViewById(R.id.tutorial_content);

        // one page per image and text, plus a final closing page
        pageCount = Math.min(tutorialTexts.length, tutorialImages.length) + 1;
        // Spot views are taken by position from the container, which needs at least pageCount
        // children: with 3 images and 3 texts, pageCount is 4 and children 0 to 3 are used.
        spotViews = new Checkable[pageCount];
        for (int i=0; i<spotViews.length; ++i) {
            spotViews[i] = (Checkable) spotsContainer.getChildAt(i);
        }

        contentPager.setAdapter(new TutorialPagerAdapter(this));
        contentPager.setOnPageChangeListener(new TutorialPageChangeListener(this));

        // For a returning user, jumps without animation to the closing page and hides the spots;
        // onResume then opens the contact list.
        if (TutorialStore.getInstance(this).isViewed("slides")) {
            contentPager.setCurrentItem(pageCount-1, false);
            spotsContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TutorialStore.getInstance(this).isViewed("slides")) {
            openContactList();
        } else {
            // Syncs the spots with the pager's current position on each resume.
            selectSpot(contentPager.getCurrentItem());
        }
    }

    private Checkable[] spotViews;
    private ViewGroup spotsContainer;
    private ViewPager contentPager;
}
