/*
 * Base service that runs SaveJobs one at a time on a single-thread executor and tracks when data
 * last changed. submitJob starts the service, counts the job and hands a SaveTask to the executor.
 * The task posts to handler, and JobHandler then calls finishJob, which stamps lastModified,
 * notifies listeners and stops the service once the count reaches zero. lastModified is read from
 * shared preferences in onCreate and written back in onDestroy, so the timestamp survives
 * restarts.
 */
package app.persist;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Persistent service to manage running saves of a data store
 * away from the primary UI thread.
 */
public abstract class SaveService extends Service {

    private final LinkedList listeners = new LinkedList();
    long lastModified;
    final Handler handler = new JobHandler(this);
    private ThreadPoolExecutor executor;
    /**
     * Saves submitted and not yet finished; the service stops when it returns to zero.
     */
    private int pendingJobs;
    private final IBinder binder = new LocalBinder(this);

    long getLastModified() {
        return this.lastModified;
    }

    void notifyListeners(long lastModified) {
        for (Object li : this.listeners) {
            TimestampListener l = (TimestampListener) li;
            l.onTimestamp(lastModified);
        }
    }

    void addListener(TimestampListener listener) {
        this.listeners.add(listener);
    }

    void submitJob(SaveJob job) {
        Log.d("DXYDoes", "Submitting save job");
        // Started as well as bound so the service keeps running while jobs are pending even if
        // clients unbind; stopSelf in finishJob ends that.
        startService(new Intent(this, this.getClass()));
        SaveTask task = new SaveTask(this, job);
        task.context = this;
        this.pendingJobs++;
        this.executor.execute(task);
    }

    void finishJob() {
        this.lastModified = System.currentTimeMillis();
        this.notifyListeners(this.lastModified);
        // The service stops only when no jobs remain and no completion message is still queued,
        // e.g. with two jobs submitted it stops after the second finishes, not the first.
        if ((--this.pendingJobs == 0) && !this.handler.hasMessages(0)) {
            this.stopSelf();
        }
    }

    void removeListener(TimestampListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The preferences file is named after the concrete subclass, so each subclass keeps its
        // own timestamp, which is 0 when none was stored.
        this.lastModified = this.getSharedPreferences(this.getClass().getName(), MODE_PRIVATE).getLong("last-modified", 0L);
        this.executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1 /* Do only one save op at a time!! */);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getSharedPreferences(this.getClass().getName(), MODE_PRIVATE).edit().putLong("last-modified", this.lastModified).commit();
        try {
            this.executor.shutdown();
            this.executor.awaitTermination(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.wtf("DXYDoes", "COULD NOT COMPLETE ALL SAVE REQUESTS BEFORE DESTRUCTION", e);
        }
    }
}
