package android.support.v4.content;

import java.util.concurrent.CountDownLatch;

final class LoadTask extends ModernAsyncTask implements Runnable {

    final AsyncTaskLoader loader;
    boolean waiting;
    /**
     * Count of one, released once by whichever result callback runs, even if the loader call
     * throws.
     */
    private CountDownLatch done = new CountDownLatch(1);
    Object result;

    LoadTask(AsyncTaskLoader loader) {
        this.loader = loader;
    }

    // Forwards the untyped call to doInBackground(Void...)
    @Override
    protected Object doInBackground(Object[] params) {
        return doInBackground((Void[]) params);
    }

    // Computes the result through the owning loader and keeps it
    protected Object doInBackground(Void... params) {
        this.result = this.loader.onLoadInBackground();
        return this.result;
    }

    // Hands the kept result back to the loader, then releases the latch
    @Override
    protected void onCancelled() {
        try {
            this.loader.dispatchOnCancelled(this, this.result);
        } finally {
            this.done.countDown();
        }
    }

    // Hands the finished result to the loader, then releases the latch
    @Override
    protected void onPostExecute(Object result) {
        try {
            this.loader.dispatchOnLoadComplete(this, result);
        } finally {
            this.done.countDown();
        }
    }

    @Override
    public void run()
    {
        // Clears the waiting flag before handing control to the loader's executePendingTask().
        this.waiting = false;
        this.loader.executePendingTask();
    }

}
