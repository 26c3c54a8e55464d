/*
 * Hosts ContactNoteFragment in the shared single-fragment layout, built from the intent's contact
 * URI and its "note_id" extra, and returns the edited note to the caller. saveNote, the NoteSaver
 * callback, packs the note text and id into a result intent with RESULT_OK and finishes. Start and
 * stop are reported to Google Analytics.
 */
package priledor.cinntich.activity;

import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import priledor.cinntich.R;
import priledor.cinntich.app.MyApplication;
import priledor.cinntich.app.TrackerType;
import priledor.cinntich.ui.ContactNoteFragment;
import priledor.cinntich.ui.NoteSaver;

import com.google.android.gms.analytics.GoogleAnalytics;

/*
 * Open a notes editor for the given contact and note.
 * The saved note is handed back to the caller as the activity result.
 */
public class ContactEditNoteActivity extends ActionBarActivity implements NoteSaver {

	@Override
	public void saveNote(long id, String note) {
	    final Intent intent = new Intent();
	    intent.putExtra("note", note);
        intent.putExtra("id", id);
	    setResult(RESULT_OK, intent);
	    finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_anyfragment);
		getActionBar().setDisplayShowHomeEnabled(false);

		final FragmentManager fm = getFragmentManager();
		// Adds the fragment only when the container is empty, so a recreated activity keeps its
		// restored fragment instead of stacking a second one.
		if (fm.findFragmentById(R.id.fragment)==null) {
		    final Uri contactUri = getIntent().getData();
		    // Gets -1 when the intent carries no "note_id" extra.
		    final long noteId = getIntent().getLongExtra("note_id", -1L);
			fm.beginTransaction().add(R.id.fragment, ContactNoteFragment.newInstance(noteId, contactUri)).commit();
		}
		
        MyApplication application = (MyApplication) getApplication();
        // Called for its side effect: the first call creates and caches the app tracker.
        application.getTracker(TrackerType.APP_TRACKER);
	}

	@Override
	public void onStart() {
	    super.onStart();
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    super.onStop();
	}
}
