/*
 * Callback the service uses to announce a new last-modified time.
 */
package app.persist;

interface TimestampListener {

    void onTimestamp(long timestamp);
}
