/*
 * Stand-in for the support library's AsyncTaskLoader: the subclass's d() loads in the background.
 * Each forced load runs through a task b on o; a result from a task that a newer load replaced is
 * dropped.
 */
package android.support.v4.a;

import android.content.Context;

public abstract class a_2 extends m {

    private volatile b task;

    public a_2(Context context) {
        super(context);
    }

    public abstract Object d();

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        task = new b(this);
        c();
    }

    void c() {
        b pending = task;
        if (pending != null) {
            pending.c();
        }
    }

    Object e() {
        return d();
    }

    void a(b cancelled, Object data) {
        if (task == cancelled) {
            task = null;
        }
    }

    void b(b finished, Object data) {
        if (task != finished) {
            a(finished, data);
        } else {
            task = null;
            b(data);
        }
    }
}
