/*
 * Client-side handle to a SaveService. bind connects through ConnectionHandler, runJob submits
 * directly when connected or queues jobs until the connection arrives, and unbind detaches the
 * listener and releases the binding. Subclasses override onDataChanged to react to newer data
 * reported by the service.
 */
package app.persist;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.LinkedList;

public class ServiceClient {

    TimestampListener listener = new ServiceClientListener(this);
    private ServiceConnection connection = new ConnectionHandler(this);

    /**
     * -1 means no timestamp seen yet; ConnectionHandler then records one instead of reporting a
     * change.
     */
    long lastSeen = -1L;
    SaveService service = null;
    LinkedList pendingJobs = new LinkedList();
    private Context context;
    private final Class serviceClass;

    public ServiceClient(Class serviceClass) {
        this.serviceClass = serviceClass;

    }

    public void onDataChanged() {
        // Called when the service reports newer data; does nothing by default
    }

    public void runJob(SaveJob job) {
        if (this.service != null) {
            this.service.submitJob(job);
        } else {
            this.pendingJobs.add(job);
        }
    }

    public void bind(Context context) {
        this.context = context;
        Intent intent = new Intent(context, this.serviceClass);
        this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
    }

    public void unbind() {
        if (this.service != null) {
            this.service.removeListener(this.listener);
            this.service = null;
        }
        // unbind must follow bind, since context is only set there.
        this.context.unbindService(this.connection);
        this.context = null;
    }
}
