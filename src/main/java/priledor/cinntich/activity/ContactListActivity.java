/*
 * Shows ContactListFragment in the shared single-fragment layout. The fragment is added only when
 * the container is empty, so a recreated activity keeps its restored fragment. The activity also
 * makes sure the application's app tracker exists and reports start and stop to Google Analytics.
 */
package priledor.cinntich.activity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import priledor.cinntich.R;
import priledor.cinntich.app.MyApplication;
import priledor.cinntich.app.TrackerType;
import priledor.cinntich.ui.ContactListFragment;

import com.google.android.gms.analytics.GoogleAnalytics;

/*
 * Open a contact list.
 */
public class ContactListActivity extends ActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_anyfragment);
        getActionBar().setDisplayShowHomeEnabled(false);

        FragmentManager fm = getFragmentManager();
        if (fm.findFragmentById(R.id.fragment)==null) {
        	fm.beginTransaction().add(R.id.fragment, ContactListFragment.newInstance()).commit();
        }
        
        MyApplication application = (MyApplication) getApplication();
        // The returned tracker is not used; the call creates and caches it on first use.
        application.getTracker(TrackerType.APP_TRACKER);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
