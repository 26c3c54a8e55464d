/*
 * Tracks calls with known contacts and drives their notifications through NotesDatabase. A dial or
 * ringing broadcast records the call when the number matches a contact. Going off hook shows an
 * ongoing notification listing each recorded call's open notes, then marks the calls offhook.
 * Returning to idle cancels that notification and drops leftover ringing calls. It then posts a
 * debrief notification for each offhook call, asks CallService to remove it later, and marks those
 * calls as debriefing.
 */
package priledor.cinntich.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;

import priledor.cinntich.R;
import priledor.cinntich.activity.ContactNotesActivity;
import priledor.cinntich.NotesDatabase;
import priledor.cinntich.service.CallService;

public class CallReceiver extends BroadcastReceiver {
	/**
	 * Shared id for the off-hook notification. NotificationSoundThread posts under it and
	 * showDebriefNotifications cancels it, so each new off-hook notification replaces the previous
	 * one instead of stacking.
	 */
	static int notificationId = -1;

	/**
	 * Builds the tap action that opens ContactNotesActivity on the contact URI, with
	 * FROM_NOTIFICATION set to 1 or 0. FLAG_CANCEL_CURRENT replaces any existing matching
	 * PendingIntent, so the extra is never stale.
	 */
	private static PendingIntent createContentIntent(Context context, Uri contactUri,
			boolean fromNotification) {
		Intent intent = new Intent(context, ContactNotesActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("FROM_NOTIFICATION", fromNotification ? 1 : 0);
		intent.setData(contactUri);
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	/**
	 * Returns the id and display name of the first PhoneLookup match for the number. Returns null
	 * when no contact matches, and closes the cursor either way.
	 */
	private ContactInfo findContactByNumber(Context context, String number) {
		// define the columns I want the query to return
		String[] projection = new String[] { ContactsContract.PhoneLookup._ID,
				ContactsContract.PhoneLookup.DISPLAY_NAME };

		// encode the phone number and build the filter URI
		Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));

		// query time
		Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null,
				null);

		// if the query returns 1 or more results
		// return the first result
		ContactInfo contact = null;
		// moveToFirst is false on an empty result, which leaves contact null.
		if (cursor.moveToFirst()) {
			contact = new ContactInfo();
			contact.contactId = cursor.getLong(0);
			contact.displayName = cursor.getString(1);
		}
		cursor.close();
		return contact;
	}

	private void showOffHookNotes(Context context) {
		Log.d("OhBTW", "Phone off hook");

		NotesDatabase db = new NotesDatabase(context);
		Cursor activeCalls = db.queryActiveCalls();

		// One notification is built for each active call row.
		while (activeCalls.moveToNext()) {
			long contactId = activeCalls.getLong(activeCalls
					.getColumnIndexOrThrow("contact_id"));
			String name = activeCalls.getString(activeCalls
					.getColumnIndexOrThrow("name"));

			Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
			String messageText = context.getString(R.string.talking_points_with_caller, name);

			Cursor openNotes = db.queryOpenNotesForContact(contactUri);
			// The count is read before the cursor is walked, so it covers all open notes, not just
			// the ones shown.
			int openNotesCount = openNotes.getCount();

			Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.drawable.ic_stat_notify)
					.setContentTitle(context.getString(R.string.obtw)).setContentText(messageText)
					.setOngoing(true)
					.setContentIntent(createContentIntent(context, contactUri, true))
					.setTicker(messageText).setNumber(activeCalls.getCount());
			// At most five notes become inbox lines. With 8 open notes, five are listed and the
			// summary reports 3 more.
			Notification.InboxStyle noteStyle = new Notification.InboxStyle(builder);

			// add note bodies
			for (int i = 0; i < 5 && openNotes.moveToNext(); i++)
				noteStyle.addLine(openNotes.getString(openNotes
						.getColumnIndexOrThrow("notes")));
			// if there are more notes, add a line about all the rest
			if (openNotesCount > 5)
				noteStyle.setSummaryText(context.getString(R.string.x_more_notes, openNotesCount - 5));

			// notification sound
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			String soundUri = prefs.getString("ringtone", null);
			// A missing or empty ringtone preference yields a null URI, so the sound thread posts
			// without sound.
			Uri ntSound = soundUri == null || "".equals(soundUri) ? null : Uri.parse(soundUri);

			// A caller with no open notes gets no notification. The thread posts the notification
			// after its delay, off the broadcast thread.
			if (openNotesCount > 0) {
				new NotificationSoundThread(this, context, noteStyle.build(), ntSound).start();
			}
			openNotes.close();
		}
		// Calls are marked offhook only after every row has been handled, so the idle handler can
		// then pick them up for debriefing.
		activeCalls.close();
		// mark all calls as offhook
		db.markCallsOffhook();
		db.close();
	}

	private void logOutgoingCall(Context context, String destinationNumber) {
		Log.d("OhBTW", "Outgoing call " + destinationNumber);
		ContactInfo contact = findContactByNumber(context, destinationNumber);
		// only log calls to contacts
		if (null != contact) {
			NotesDatabase db = new NotesDatabase(context);
			db.addOutgoingCall(contact.contactId, contact.displayName, destinationNumber);
			db.close();
		}
	}

	/**
	 * Runs when the phone returns to idle. It cancels the off-hook notification first so it does
	 * not linger beside the debrief ones.
	 */
	private void showDebriefNotifications(Context context) {
		getNotificationManager(context).cancel(notificationId);

		NotesDatabase db = new NotesDatabase(context);
		// delete any leftover ringing calls
		db.deleteActiveCalls();

		// all offhook calls are now ready to debrief
		Cursor offhookCalls = db.queryOffhookCalls();
		// Each offhook call gets its own debrief notification, keyed by its row id.
		while (offhookCalls.moveToNext()) {
			long id = offhookCalls.getLong(offhookCalls.getColumnIndexOrThrow("_id"));
			long contactId = offhookCalls.getLong(offhookCalls
					.getColumnIndexOrThrow("contact_id"));
			String name = offhookCalls.getString(offhookCalls
					.getColumnIndexOrThrow("name"));

			Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
			String messageText = context.getString(R.string.debrief_notification, name);

			Notification n = new Notification.Builder(context).setSmallIcon(R.drawable.ic_stat_notify)
					.setContentTitle(context.getString(R.string.obtw)).setContentText(messageText)
					.setContentIntent(createContentIntent(context, contactUri, false))
					.setAutoCancel(true).build();

			NotificationManager manager = getNotificationManager(context);

			// The row id is masked to its low 31 bits to give a non-negative int: id 4294967301
			// (2^32 + 5) becomes 5. DebriefRunnable applies the same mask when cancelling, so the
			// two must agree.
			int debriefNtId = (int) (id & Integer.MAX_VALUE);
			manager.notify(debriefNtId, n);

			// start the service to hide the notification after the debrief interval
			Intent intent = new Intent(context, CallService.class);
			// These action and extra names must match the ones CallService and DebriefRunnable
			// read.
			intent.setAction("priledor.obtw.ACTION_DEBRIEF");
			intent.putExtra("priledor.obtw.CALL_ID", id);
			context.startService(intent);
		}
		offhookCalls.close();

		// Moves the debriefed calls out of the offhook state once all their notifications are
		// queued.
		db.markOffhookCallsDebriefing();

		db.close();
	}

	private void logIncomingCall(Context context, String callerNumber) {
		Log.d("OhBTW", "Incoming call " + callerNumber);
		ContactInfo contact = findContactByNumber(context, callerNumber);
		// only log calls from contacts
		if (null != contact) {
			NotesDatabase db = new NotesDatabase(context);
			db.addIncomingCall(contact.contactId, contact.displayName, callerNumber);
			db.close();
		}
	}

	/**
	 * Protected so that NotificationSoundThread, through its owner reference, posts through the
	 * same lookup.
	 */
	protected NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Outgoing-call broadcasts are handled here and return early. Every other broadcast is
		// read as a phone-state change.
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			String destinationNumber = intent
					.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			logOutgoingCall(context, destinationNumber);
			return;
		}

		// A missing or unknown state matches none of the branches and is ignored.
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
			String callerNumber = intent
					.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			logIncomingCall(context, callerNumber);
		} else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
			showOffHookNotes(context);
		} else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
			showDebriefNotifications(context);
		}
	}
}
