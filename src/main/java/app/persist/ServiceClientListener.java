/*
 * Records each timestamp the service reports after a finished job and tells the client its data
 * changed.
 */
package app.persist;

class ServiceClientListener implements TimestampListener {

    final ServiceClient client;

    ServiceClientListener(ServiceClient client) {
        this.client = client;
    }

    @Override
    public void onTimestamp(long timestamp) {
        this.client.lastSeen = timestamp;
        this.client.onDataChanged();
    }
}
