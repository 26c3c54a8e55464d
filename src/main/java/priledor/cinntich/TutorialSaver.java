/*
 * Background task that writes the set of viewed tutorial keys to the private file tutorial.json as
 * a JSON array, the form TutorialStore's constructor reads back. TutorialStore.markViewed starts
 * it on a new thread after adding a key.
 */
package priledor.cinntich;

import android.content.Context;
import android.util.JsonWriter;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Set;

class TutorialSaver implements Runnable {
    final TutorialStore store;
    final Set<String> viewed;

    TutorialSaver(TutorialStore store, Set<String> viewed) {
        this.store = store;
        this.viewed = viewed;
    }

    @Override
    public void run() {
        // Holds the store, so saves write one at a time and none while a mark changes the set.
        synchronized (this.store) {
            try {
                // MODE_PRIVATE replaces the file's content, so each save writes the whole set and
                // not just the new key.
                JsonWriter writer =
                        new JsonWriter(
                                new OutputStreamWriter(this.store.context.openFileOutput("tutorial.json",
                                        Context.MODE_PRIVATE), "UTF-8"));
                try {
                    TutorialStore.writeViewed(this.viewed, writer);
                    Log.d("OhBTW", "Saved new tutorial status");
                } catch (IOException e) {
                    Log.e("OhBTW", "Could not save tutorial visitation");
                } finally {
                    // Closing flushes the written array, and it runs even when writing fails.
                    writer.close();
                }
            } catch (UnsupportedEncodingException ue) {
                throw new Error("UTF-8 doesn't exist, phone is broken");
            } catch (IOException e) {
                Log.e("OhBTW", "Error saving tutorial viewed list", e);
            }
        }
    }
}
