/*
 * Process-wide record of which tutorial keys the user has seen, loaded once from tutorial.json
 * when the singleton is built. TutorialSaver saves it again whenever markViewed adds a key.
 * showTutorial and isViewed only read the in-memory set, while markViewed and TutorialSaver both
 * synchronize on the instance, so a save does not run while the set changes. A missing, unreadable
 * or malformed file yields an empty set, so every tutorial shows again.
 */
package priledor.cinntich;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Set;
import java.util.TreeSet;

public class TutorialStore {
    final Context context;
    private Set<String> viewed;
    /**
     * Built lazily by getInstance with the application context, so the store holds no activity.
     */
    private static TutorialStore instance;

    /**
     * Set in the constructor before readViewed runs, since readViewed depends on it.
     */
    private static boolean debug;

    private TutorialStore(Context context) {
        this.context = context;

        try {
            debug = context.getResources().getBoolean(R.bool.debug_tutorials);
            JsonReader reader =
                    new JsonReader(
                            new InputStreamReader(context.openFileInput("tutorial.json"),
                                    "UTF-8"));
            try {
                this.viewed = readViewed(reader);
            } catch (IOException un) {
                Log.d("OhBTW", "Cannot load tutorial status", un);
                this.viewed = new TreeSet<String>();
            } finally {
                reader.close();
            }


        } catch (UnsupportedEncodingException ue) {
            throw new Error("UTF-8 doesn't exist, phone is broken");
        } catch (FileNotFoundException fn) {
            Log.d("OhBTW", "No tutorial file started yet");
            this.viewed = new TreeSet<String>();
        } catch (IOException e) {
            Log.d("OhBTW", "Cannot load tutorial status", e);
            this.viewed = new TreeSet<String>();
        }
    }

    public static TutorialStore getInstance(Context context) {
        if (instance == null) {
            // Double-checked lock: only the first caller builds the store, so the file is read
            // once.
            synchronized (TutorialStore.class) {
                if (instance == null) {
                    instance = new TutorialStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static Set<String> readViewed(JsonReader reader) throws IOException {
        TreeSet<String> viewed;

        if (debug) {
            viewed = new TreeSet<String>();  // When debugging tutorials, do not mark anything as viewed
        } else {
            viewed = new TreeSet<String>();
            // Expects a flat array of strings as writeViewed produces, for example ["tutorial_1"].
            reader.beginArray();
            while (reader.hasNext()) {
                viewed.add(reader.nextString());
            }
            reader.endArray();
        }
        return viewed;
    }

    static void writeViewed(Set<String> viewed, JsonWriter writer) throws IOException {
        writer.beginArray();
        for (String key : viewed) {
            writer.value(key);
        }
        writer.endArray();
    }

    /**
     * Sets visibility on every call, so a view hidden earlier shows again if its key is not yet
     * seen.
     */
    public boolean showTutorial(View view, String key) {
        boolean shown;
        if (this.viewed.contains(key)) {
            shown = false;
            Log.d("OhBTW", key + " tutorial already viewed");
            view.setVisibility(View.GONE);
        } else {
            shown = true;
            Log.d("OhBTW", "Showing " + key + " tutorial");
            view.setVisibility(View.VISIBLE);
        }
        return shown;
    }

    public boolean isViewed(String key) {
        return this.viewed.contains(key);
    }

    public synchronized void markViewed(String tutorial) {
        // A key that is already present starts no thread, so repeat marks cause no file writes.
        if (!this.viewed.contains(tutorial)) {
            this.viewed.add(tutorial);
            Set<String> viewed = this.viewed;
            new Thread(new TutorialSaver(this, viewed)).start();
        }
    }
}
