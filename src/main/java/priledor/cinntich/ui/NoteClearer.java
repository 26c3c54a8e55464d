/*
 * Save job that deletes the completed notes NotesDatabase finds for one contact URI. It opens the
 * database for this call and closes it afterward.
 */
package priledor.cinntich.ui;

import android.content.Context;
import android.net.Uri;

import app.persist.SaveJob;
import priledor.cinntich.NotesDatabase;

class NoteClearer implements SaveJob {
    final Uri uri;
    final ContactNotesFragment fragment;

    NoteClearer(ContactNotesFragment f, Uri uri) {
        fragment = f;
        this.uri = uri;
    }

    @Override
    public void execute(Context context) {
        NotesDatabase db = new NotesDatabase(context);
        db.deleteCompletedNotesForContact(uri);
        db.close();
    }
}
