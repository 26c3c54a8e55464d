/*
 * A save action that the service runs off the UI thread.
 */
package app.persist;

import android.content.Context;

public interface SaveJob {

    void execute(Context context);
}
