/*
 * Stand-in for the support library's Loader: f() its context, j() forces a load, b(Object)
 * delivers a result, i() starts loading. It hands on to the framework's android.content.Loader.
 */
package android.support.v4.a;

import android.content.Context;
import android.content.Loader;

public class m extends Loader<Object> {

    public m(Context context) {
        super(context);
    }

    public Context f() {
        return getContext();
    }

    public void j() {
        forceLoad();
    }

    public void b(Object data) {
        deliverResult(data);
    }

    protected void i() {
    }

    @Override
    protected void onStartLoading() {
        i();
    }
}
