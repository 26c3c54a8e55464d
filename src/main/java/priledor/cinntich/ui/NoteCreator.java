/*
 * Save job that stores a note's text for a contact under a given id. It is built from the editor's
 * result in ContactNotesFragment.onActivityResult.
 */
package priledor.cinntich.ui;

import android.content.Context;
import android.net.Uri;

import app.persist.SaveJob;
import priledor.cinntich.NotesDatabase;

class NoteCreator implements SaveJob {
    final Uri uri;
    final long noteId;
    final String noteText;
    final ContactNotesFragment fragment;

    NoteCreator(ContactNotesFragment f, Uri uri, long noteId, String noteText) {
        fragment = f;
        this.uri = uri;
        this.noteId = noteId;
        this.noteText = noteText;
    }

    @Override
    public void execute(Context context) {
        NotesDatabase db = new NotesDatabase(context);
        // noteId comes straight from the result's id extra and is -1 when that extra was absent.
        db.saveNote(uri, noteId, noteText);
        db.close();
    }
}
