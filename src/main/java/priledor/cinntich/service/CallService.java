/*
 * Hides debrief notifications after a delay. Each ACTION_DEBRIEF start schedules a DebriefRunnable
 * on a Handler, using the interval read from preferences in onCreate. That runnable cancels the
 * notification, deletes the call and stops the service for its own start id. Any other start falls
 * through to the default behavior.
 */
package priledor.cinntich.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class CallService extends Service {
	private Handler handler;
	private long debriefIntervalMs;
	private final IBinder binder;

	public CallService() {
		// The system constructs services on the main thread, so this Handler runs posted work on
		// the main looper.
		handler = new Handler();
		binder = new LocalBinder(this);
	}

	NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String interval = prefs.getString("debrief_interval", "30000");
		// The preference is a string in milliseconds. The default 30000 gives a 30-second delay,
		// and a non-numeric value throws NumberFormatException.
		debriefIntervalMs = Integer.valueOf(interval);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// a sticky restart delivers a null intent
		if (intent != null && "priledor.obtw.ACTION_DEBRIEF".equals(intent.getAction())) {
			long callId = intent.getLongExtra("priledor.obtw.CALL_ID", -1);
			// A missing call id becomes -1. Each start gets its own runnable carrying its startId.
			handler.postDelayed(new DebriefRunnable(this, callId, startId), debriefIntervalMs);
			return START_STICKY;
		} else
			return super.onStartCommand(intent, flags, startId);
	}
}
