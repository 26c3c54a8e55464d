package priledor.cinntich.activity;

import android.app.FragmentManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import priledor.cinntich.R;
import priledor.cinntich.app.MyApplication;
import priledor.cinntich.app.TrackerType;
import priledor.cinntich.ui.ContactNotesFragment;

import com.google.android.gms.analytics.GoogleAnalytics;

/*
 * Open the note list for the given contact.
 * The action bar will be set up for up navigation to the contact list.
 * On return to the contact list, the animation will be changed.
 */
public class ContactNotesActivity extends ActionBarActivity {

    /**
     * Returns the superclass result unchanged and applies the return animation either way, so this
     * exit matches the back key.
     */
    @Override
    public boolean onNavigateUp() {
        final boolean navigated = super.onNavigateUp();
        overridePendingTransition(R.anim.contactlist_in, R.anim.contactnotes_out);
        return navigated;
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
        // overridePendingTransition only takes effect right after the activity finishes, so it
        // must follow super.onBackPressed. The pair is the reverse of the one in onCreate.
        overridePendingTransition(R.anim.contactlist_in, R.anim.contactnotes_out);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Entry animation: notes slide in while the list slides out. onNavigateUp and onBackPressed
		// play it in reverse.
		overridePendingTransition(R.anim.contactnotes_in, R.anim.contactlist_out);
		
        getActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.act_anyfragment);
        
		// Read on every creation but used only when a new fragment is built below.
		final Uri	contactUri = getIntent().getData();

		final FragmentManager	fm = getFragmentManager();
		if (fm.findFragmentById(R.id.fragment)==null) {
			fm.beginTransaction().add(R.id.fragment, ContactNotesFragment.newInstance(contactUri)).commit();
		}
		
        MyApplication application = (MyApplication) getApplication();
        application.getTracker(TrackerType.APP_TRACKER);
	}

    @Override
    public void onResume() {
        super.onResume();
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
