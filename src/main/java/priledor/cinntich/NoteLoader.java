package priledor.cinntich;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class NoteLoader extends android.support.v4.a.a_2 {
    private final long noteId;
    private String note = null;

    public NoteLoader(Context context, Bundle args) {
        super(context);
        this.noteId = args.getLong("id");
    }

    public static Bundle createArgs(long contactId) {
        Bundle args = new Bundle();
        args.putLong("id", contactId);
        return args;
    }

    @Override
    public Object d() {
        return loadNote();
    }

    @Override
    protected void i() {
        if (note == null) {
            j();
        } else {
            b(note);
        }
    }

    public String loadNote() {
        Log.d("OhBTW", "Loading note " + String.valueOf(noteId));
        NotesDatabase ndb = new NotesDatabase(f());
        note = ndb.getNote(noteId);
        ndb.close();
        return note;
    }
}
