/*
 * Runnable the executor uses to run one SaveJob and then signal the service's handler.
 */
package app.persist;

import android.content.Context;
import android.util.Log;

class SaveTask implements Runnable {

    final SaveService service;
    private final SaveJob job;
    Context context;

    public SaveTask(SaveService service, SaveJob job) {
        this.service = service;
        this.job = job;
    }

    @Override
    public final void run() {
        Log.v("DXYDoes", "Running job");
        try {
            this.job.execute(this.context);
        } finally {
            Log.v("DXYDoes", "Done job");
            this.service.handler.sendEmptyMessage(0);
        }
    }
}
