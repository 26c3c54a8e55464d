/*
 * Background loader that reads one note's text by id from NotesDatabase and keeps it, so a later
 * start delivers the kept string instead of reading again.
 */
package priledor.cinntich;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class NoteLoader extends android.support.v4.content.AsyncTaskLoader {
    private final long noteId;
    private String note = null;

    public NoteLoader(Context context, Bundle args) {
        super(context);
        this.noteId = args.getLong("id");
    }

    /**
     * Builds the args the constructor reads; the "id" key must match on both sides.
     */
    public static Bundle createArgs(long noteId) {
        Bundle args = new Bundle();
        args.putLong("id", noteId);
        return args;
    }

    @Override
    public Object loadInBackground() {
        return loadNote();
    }

    @Override
    protected void onStartLoading() {
        // A note that loaded as null also counts as not loaded, so it is read again on each start.
        if (note == null) {
            forceLoad();
        } else {
            deliverResult(note);
        }
    }

    public String loadNote() {
        Log.d("OhBTW", "Loading note " + String.valueOf(noteId));
        NotesDatabase ndb = new NotesDatabase(getContext());
        note = ndb.getNote(noteId);
        ndb.close();
        return note;
    }
}
