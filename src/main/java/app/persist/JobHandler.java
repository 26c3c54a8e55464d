/*
 * Runs on the handler's thread whenever a SaveTask posts its completion message, and reports one
 * finished job to the service.
 */
package app.persist;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class JobHandler extends Handler {

    final SaveService service;

    JobHandler(SaveService service) {
        this.service = service;
    }

    @Override
    public void dispatchMessage(Message msg) {
        Log.d("DXYDoes", "Job completed");
        this.service.finishJob();
    }
}
