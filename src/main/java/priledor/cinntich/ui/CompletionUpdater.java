/*
 * Save job that records or clears a note's completion time in NotesDatabase: a true flag stores
 * the tap time and a false flag stores null.
 */
package priledor.cinntich.ui;

import android.content.Context;

import app.persist.SaveJob;
import priledor.cinntich.NotesDatabase;

class CompletionUpdater implements SaveJob {

    final CompletedToggleListener toggleListener;
    final boolean completed;
    final long noteId, timestamp;

    CompletionUpdater(CompletedToggleListener toggleListener, boolean completedFlag, long id, long now) {
        this.toggleListener = toggleListener;
        completed = completedFlag;
        noteId = id;
        timestamp = now;
    }

    @Override
    public void execute(Context context) {
        NotesDatabase db = new NotesDatabase(context);
        // NotesAdapter treats a non-null completed column as done, so null marks the note open
        // again. For example, note 7 checked at time 1000 stores 1000, and unchecking it stores
        // null.
        if (completed) {
            db.setNoteCompleted(noteId, timestamp);
        } else {
            db.setNoteCompleted(noteId, null);
        }
        db.close();
    }
}
