package priledor.cinntich.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import priledor.cinntich.R;

/*
 * Settings: the in-call notification sound ("ringtone") and how long a debrief stays up
 * ("debrief_interval", in milliseconds). CallReceiver and CallService read them from the default
 * shared preferences.
 */
public class PrefActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
