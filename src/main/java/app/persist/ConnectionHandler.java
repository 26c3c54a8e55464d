/*
 * Receives the bind callbacks for a ServiceClient and keeps its state in step. On connect it
 * stores the service, registers the client's listener, compares the service's last-modified time
 * with what the client last saw, and submits the jobs queued while unbound. On disconnect it
 * clears the service reference.
 */
package app.persist;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ConnectionHandler implements ServiceConnection {

    final ServiceClient client;

    ConnectionHandler(ServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LocalBinder binder = (LocalBinder) service;
        this.client.service = binder.getService();
        this.client.service.addListener(this.client.listener);
        long timestamp = this.client.service.getLastModified();
        // lastSeen of -1 means the client has seen no timestamp yet, so it only records one;
        // otherwise a newer time, e.g. 500 against 300, triggers onDataChanged.
        if (this.client.lastSeen != -1L) {
            if (timestamp > this.client.lastSeen) {
                this.client.onDataChanged();
            }
        } else {
            // Let's not make the assumption that the data has changed arbitrarily...
            this.client.lastSeen = timestamp;
        }
        for (Object job : this.client.pendingJobs) {
            this.client.service.submitJob((SaveJob) job);
        }
        // Cleared after submitting so a later reconnect does not submit the same jobs again.
        this.client.pendingJobs.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.client.service = null;
    }
}
