package priledor.cinntich;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: boots the app under Robolectric as the phone's launcher does and prints the first
 * screen. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        PhoneHost app = PhoneHost.get();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        PhoneHost.idleUntil(() -> first.findViewById(R.id.tutorial_text) != null);
        System.out.println("Screen: " + first.getClass().getSimpleName() + " (" + first.getTitle() + ")");
        System.out.println("Page 1 of " + ((android.view.ViewGroup) first.findViewById(R.id.tutorial_spots)).getChildCount()
                + ": " + ((TextView) first.findViewById(R.id.tutorial_text)).getText());
    }
}
