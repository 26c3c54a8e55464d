/*
 * Holds a Billing instance for the whole process, bound in onCreate and unbound in onTerminate,
 * and caches Google Analytics trackers. getDataManager reaches that Billing through any context's
 * application context. getTracker builds each tracker type once from its XML configuration and
 * returns the cached one afterwards.
 */
package priledor.cinntich.app;

import android.app.Application;
import android.content.Context;

import priledor.cinntich.Billing;
import priledor.cinntich.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.TreeMap;

/*
 * Global application class for CINNTICH
 */
public class MyApplication extends Application {
    public static Billing getDataManager(Context context) {
        final MyApplication application = (MyApplication) context.getApplicationContext();
        return application.dataManager;
    }
    
	/**
	 * Synchronized so that concurrent callers cannot each create a tracker for the same type.
	 */
	synchronized public Tracker getTracker(TrackerType trackerId) {
		Tracker tracker = trackers.get(trackerId);
		if (tracker==null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			switch (trackerId) {
			case APP_TRACKER: tracker = analytics.newTracker(R.xml.app_tracker); break;
			case GLOBAL_TRACKER: tracker = analytics.newTracker(R.xml.global_tracker); break;
			}
		    trackers.put(trackerId, tracker);
		}
		return tracker;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dataManager = new Billing(this);
		dataManager.bind();
	}

    @Override
    public void onTerminate() {
        dataManager.unbind();
        super.onTerminate();
    }

    private Billing dataManager;
	/**
	 * The map is keyed by the enum and ordered by its declaration order.
	 */
	private TreeMap<TrackerType, Tracker> trackers = new TreeMap<TrackerType, Tracker>();
}
