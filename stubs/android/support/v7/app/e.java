/*
 * Stand-in for the support library's ActionBarActivity: f() its fragment manager, g() its action
 * bar, h() navigates up to the manifest's parent, a_() finishes. A result that no fragment asked
 * for, such as a purchase's, goes to every fragment.
 */
package android.support.v7.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.u;

import java.util.ArrayList;

public class e extends Activity {

    private final ArrayList<android.app.Fragment> fragments = new ArrayList<android.app.Fragment>();

    public u f() {
        return new u(getFragmentManager());
    }

    public a g() {
        return new a(getActionBar());
    }

    public boolean h() {
        return super.onNavigateUp();
    }

    public void a_() {
        finish();
    }

    @Override
    public boolean onNavigateUp() {
        return h();
    }

    @Override
    public void onAttachFragment(android.app.Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (android.app.Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
