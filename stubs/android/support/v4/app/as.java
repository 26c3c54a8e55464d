/*
 * Stand-in for the support library's LoaderManager: a starts a loader, b restarts it. It hands on
 * to the framework's android.app.LoaderManager.
 */
package android.support.v4.app;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.a.m;

public class as {

    private final LoaderManager manager;

    as(LoaderManager manager) {
        this.manager = manager;
    }

    public m a(int id, Bundle args, at callbacks) {
        return (m) manager.initLoader(id, args, new Callbacks(callbacks));
    }

    public m b(int id, Bundle args, at callbacks) {
        return (m) manager.restartLoader(id, args, new Callbacks(callbacks));
    }

    private static class Callbacks implements LoaderManager.LoaderCallbacks<Object> {
        private final at callbacks;

        Callbacks(at callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public Loader<Object> onCreateLoader(int id, Bundle args) {
            return callbacks.a(id, args);
        }

        @Override
        public void onLoadFinished(Loader<Object> loader, Object data) {
            callbacks.a((m) loader, data);
        }

        @Override
        public void onLoaderReset(Loader<Object> loader) {
            callbacks.a((m) loader);
        }
    }
}
