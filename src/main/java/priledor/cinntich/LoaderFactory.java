/*
 * Implements the loader callbacks by building each loader reflectively from a class given up
 * front. The loader receives the host fragment's activity as its context, plus the arguments
 * bundle. Subclasses supply onLoadFinished, which is also called with null when a loader resets,
 * so old data can be dropped.
 */
package priledor.cinntich;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class LoaderFactory implements LoaderManager.LoaderCallbacks {

    private Object host;
    private Constructor loaderConstructor;

    public LoaderFactory(Fragment host, Class loaderClass) {
        this(loaderClass);
        this.host = host;
    }

    // The loader class must declare a (Context, Bundle) constructor
    private LoaderFactory(Class loaderClass) {
        try {
            // The constructor is looked up once here, so onCreateLoader only invokes it, and a
            // class without it fails when the factory is built.
            loaderConstructor = loaderClass.getDeclaredConstructor(Context.class, Bundle.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Loader constructor != (Context, Bundle)", e);
        }
    }

    private Context getContext() {
        Context ctx;
        if (host instanceof Fragment) {
            // The activity is fetched on each call, so this is null while the fragment is not
            // attached.
            ctx = ((Fragment) host).getActivity();
        } else {
            ctx = (Context) host;
        }
        return ctx;
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        try {
            return (Loader) loaderConstructor.newInstance(getContext(), bundle);
        } catch (InvocationTargetException|InstantiationException|IllegalAccessException e) {
            throw new Error("Could not invoke constructor", e);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        onLoadFinished(loader, null);
    }
}
