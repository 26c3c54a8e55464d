/*
 * Stand-in for the support library's AsyncTaskLoader, over the framework's Loader: the subclass's
 * loadInBackground() loads in the background. Each forced load runs through a LoadTask on
 * ModernAsyncTask; a result from a task that a newer load replaced is dropped.
 */
package android.support.v4.content;

import android.content.Context;
import android.content.Loader;

public abstract class AsyncTaskLoader extends Loader<Object> {

    private volatile LoadTask task;

    public AsyncTaskLoader(Context context) {
        super(context);
    }

    public abstract Object loadInBackground();

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        task = new LoadTask(this);
        executePendingTask();
    }

    void executePendingTask() {
        LoadTask pending = task;
        if (pending != null) {
            pending.execute();
        }
    }

    Object onLoadInBackground() {
        return loadInBackground();
    }

    void dispatchOnCancelled(LoadTask cancelled, Object data) {
        if (task == cancelled) {
            task = null;
        }
    }

    void dispatchOnLoadComplete(LoadTask finished, Object data) {
        if (task != finished) {
            dispatchOnCancelled(finished, data);
        } else {
            task = null;
            deliverResult(data);
        }
    }
}
