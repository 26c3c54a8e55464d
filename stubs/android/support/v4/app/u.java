/*
 * Stand-in for the support library's FragmentManager: a(int) finds a fragment by its container,
 * a() begins a transaction. It hands on to the framework's android.app.FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentManager;

public class u {

    final FragmentManager manager;

    public u(FragmentManager manager) {
        this.manager = manager;
    }

    public android.app.Fragment a(int id) {
        return manager.findFragmentById(id);
    }

    public ak a() {
        return new ak(manager.beginTransaction());
    }
}
