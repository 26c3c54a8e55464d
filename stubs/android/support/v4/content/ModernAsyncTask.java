/*
 * Stand-in for the support library's ModernAsyncTask: execute() runs doInBackground on a
 * background thread, then hands its result to onPostExecute on the main thread. onCancelled() is
 * where a cancelled task would report; nothing here cancels one.
 */
package android.support.v4.content;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class ModernAsyncTask {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    protected abstract Object doInBackground(Object[] params);

    protected void onPostExecute(Object result) {
    }

    protected void onCancelled() {
    }

    final void execute() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground(new Void[0]);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
