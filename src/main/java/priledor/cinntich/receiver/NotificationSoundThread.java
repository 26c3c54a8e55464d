/*
 * Posts a prepared notification from a background thread after a two-second pause, under the
 * shared CallReceiver.notificationId. When a sound URI is given, it then plays that sound once on
 * the voice-call stream with MediaPlayer. The player is released when playback completes or when
 * setup throws IOException.
 */
package priledor.cinntich.receiver;

import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

class NotificationSoundThread extends Thread implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener {
	final CallReceiver owner;

	private final Context context;
	private final Notification notification;
	private final Uri ringtoneUri;

	NotificationSoundThread(CallReceiver owner, Context context, Notification notification,
			Uri ringtoneUri) {
		super();
		this.owner = owner;
		// Keeps the application context so the thread does not hold on to the receiver's
		// short-lived context.
		this.context = context.getApplicationContext();
		this.notification = notification;
		this.ringtoneUri = ringtoneUri;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The thread may have ended by now, so the player is released from this callback.
		mp.release();
		Log.d("OhBTW", "Done playing notification sound");
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d("OhBTW", "Starting notification sound");
	}

	@Override
	public void run() {
		// pause briefly before showing the notification
		try {
			// An interrupt only cuts the pause short; the notification is still posted.
			sleep(2000L);
		} catch (InterruptedException e) {
		}
		owner.getNotificationManager(context).notify(CallReceiver.notificationId, notification);

		if (ringtoneUri == null) {
			Log.d("OhBTW", "Skipping notification sound");
		} else {
			Log.d("OhBTW", "Playing notification sound " + ringtoneUri.toString());
			// play it
			MediaPlayer mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnPreparedListener(this);
				// Plays on the voice-call stream, the one in use while a call is off hook.
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);

				mediaPlayer.setDataSource(context, ringtoneUri);
				mediaPlayer.setVolume(1.0f, 1.0f);
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (IOException ex) {
				// A missing or unreadable sound leaves the notification silent.
				Log.e("OhBTW", "Could not play notification", ex);
				mediaPlayer.release();
			}
		}
	}
}
