/*
 * Save job that deletes one note by id from NotesDatabase, opening the database for this call and
 * closing it afterward.
 */
package priledor.cinntich.ui;

import android.content.Context;

import app.persist.SaveJob;
import priledor.cinntich.NotesDatabase;

class NoteDeleter implements SaveJob {
    final NoteDeleteListener listener;
    final long noteId;

    NoteDeleter(NoteDeleteListener listener, long id) {
        this.listener = listener;
        noteId = id;
    }

    @Override
    public void execute(Context context) {
        NotesDatabase db = new NotesDatabase(context);
        db.deleteNote(noteId);
        db.close();
    }
}
