/*
 * Drives TutorialActivity with synthetic swipes and back presses, reading the shown text and the
 * checked page spots after each step. It checks that finishing the tutorial opens the contact list
 * and writes tutorial.json. It also checks that a later launch, with the store singleton cleared,
 * skips straight to the list.
 */
package priledor.cinntich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import priledor.cinntich.activity.ContactListActivity;
import priledor.cinntich.activity.TutorialActivity;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Sends a down at fromX and an up at toX 50 ms later. With the stub pager, a leftward move
     * larger than the touch slop moves one page forward: 300 to 50 gives dx -250.
     */
    static void swipe(View pager, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /**
     * Idles the main looper once so fragment transactions settle. The closing page has no
     * tutorial_text view, and that absence is reported as closing page.
     */
    static String page(TutorialActivity tutorial) throws Exception {
        PhoneHost.idleUntil(() -> true);
        TextView text = tutorial.findViewById(R.id.tutorial_text);
        return text == null ? "closing page" : text.getText().toString();
    }

    /**
     * Reads the checked state of each spot, taken as one child per page.
     */
    static boolean[] spots(TutorialActivity tutorial) {
        ViewGroup spots = tutorial.findViewById(R.id.tutorial_spots);
        boolean[] checked = new boolean[spots.getChildCount()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = ((Checkable) spots.getChildAt(i)).isChecked();
        }
        return checked;
    }

    @Test
    public void swipesThroughTheSlidesToTheContactList() throws Exception {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        View pager = tutorial.findViewById(R.id.tutorial_content);
        String[] texts = tutorial.getResources().getStringArray(R.array.tutorialTexts);
        assertEquals(texts[0], page(tutorial));
        assertTrue(spots(tutorial)[0]);
        swipe(pager, 300, 50);
        assertEquals(texts[1], page(tutorial));
        assertTrue(spots(tutorial)[1] && !spots(tutorial)[0]);
        // Back on the second page returns to the first rather than leaving.
        tutorial.onBackPressed();
        assertEquals(texts[0], page(tutorial));
        swipe(pager, 300, 50);
        swipe(pager, 300, 50);
        assertEquals(texts[2], page(tutorial));
        swipe(pager, 300, 50);
        // The fourth forward swipe goes past the last text page, index 2, to the closing page,
        // whose spot is index 3.
        assertEquals("closing page", page(tutorial));
        assertTrue(spots(tutorial)[3] && tutorial.isFinishing());
        assertEquals(ContactListActivity.class.getName(),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(tutorial.getFilesDir(), "tutorial.json");
        // The file may still be unwritten when the activity finishes, so the test polls until it
        // has content.
        PhoneHost.idleUntil(() -> saved.length() > 0);

        // The next launch, in a new process, goes straight to the list.
        PhoneHost.dropTutorialStore();
        // With the singleton cleared, the activity can only learn that the tutorial was seen from
        // the saved file.
        TutorialActivity again = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(ContactListActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheFirstPageLeaves() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.onBackPressed();
        assertTrue(tutorial.isFinishing());
        // Leaving from the first page starts no other activity.
        assertEquals(null, shadowOf(tutorial).getNextStartedActivity());
    }
}
