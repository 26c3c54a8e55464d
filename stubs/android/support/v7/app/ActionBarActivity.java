/*
 * Stand-in for the support library's ActionBarActivity, over the framework's Activity, which gives
 * the fragment manager, the action bar and up navigation. A result that no fragment asked for,
 * such as a purchase's, goes to every fragment.
 */
package android.support.v7.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import java.util.ArrayList;

public class ActionBarActivity extends Activity {

    private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void onAttachFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
