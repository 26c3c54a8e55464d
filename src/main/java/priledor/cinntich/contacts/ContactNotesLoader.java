package priledor.cinntich.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import priledor.cinntich.NotesDatabase;

/*
 * Async loads all the notes for the contact.
 */
public class ContactNotesLoader extends AsyncTaskLoader {

	private final Uri uri;
	private Cursor cursor;

	public ContactNotesLoader(Context context, Bundle arguments) {
		super(context);
		// The arguments must come from createArgs; a missing "uri" string or null arguments fails
		// here.
		uri = Uri.parse(arguments.getString("uri"));
		cursor = null;
	}

	public static Bundle createArgs(final Uri contactUri) {
	    final Bundle args = new Bundle();
        args.putString("uri", contactUri.toString());
		return args;
	}

	@Override
	public Object loadInBackground() {
		return loadNotes();
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		if (cursor==null) forceLoad();
		else deliverResult(cursor);
	}

	public Cursor loadNotes() {
	    try {
            Log.i("ContactNotesLoader", "Loading notes for contact "+uri.toString());
            NotesDatabase database = new NotesDatabase(getContext());
            // A failed lookup leaves cursor null. The caller then receives null, and the next
            // start loads again.
            cursor = database.queryNotesForContact(uri);
        } catch (IllegalArgumentException e) { // Contact may have been deleted
            Log.e("ContactNotesLoader", "Contact may have been deleted", e);
            cursor = null;
        }
	    
		return cursor;
	}
}
