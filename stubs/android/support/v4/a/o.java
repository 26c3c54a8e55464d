/*
 * Stand-in for the support library's ModernAsyncTask: c() runs a(Object[]) on a background
 * thread, then hands its result to a(Object) on the main thread. a() is where a cancelled task
 * would report; nothing here cancels one.
 */
package android.support.v4.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class o {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    protected abstract Object a(Object[] params);

    protected void a(Object result) {
    }

    protected void a() {
    }

    final void c() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = a(new Void[0]);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        a(result);
                    }
                });
            }
        });
    }
}
