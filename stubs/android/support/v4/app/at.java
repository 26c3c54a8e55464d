/*
 * Stand-in for the support library's LoaderManager.LoaderCallbacks, under the short names the app
 * implements: a(int, Bundle) makes the loader, a(m, Object) takes its result, a(m) its reset.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.a.m;

public interface at {

    m a(int id, Bundle args);

    void a(m loader, Object data);

    void a(m loader);
}
