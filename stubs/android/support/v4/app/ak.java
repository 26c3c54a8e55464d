/*
 * Stand-in for the support library's FragmentTransaction: a(int, Fragment) adds, a() commits. It
 * hands on to the framework's android.app.FragmentTransaction.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ak {

    private final FragmentTransaction transaction;

    ak(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public ak a(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    public int a() {
        return transaction.commit();
    }
}
