/*
 * Stand-in for the support library's ActionBar: a(boolean) shows the up button, b(boolean) the
 * home icon. It hands on to the framework's action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a {

    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    public void b(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }
}
