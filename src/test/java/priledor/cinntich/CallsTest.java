/*
 * Drives call handling under Robolectric. Each test broadcasts phone state changes through
 * phone(), then reads the calls table with calls() and the notifications held by the shadow
 * notification manager. setUp gives every test the contact Ann at 555-0100 and a NotesDatabase on
 * the same app, so notes saved here are the ones the call handling shows. inCall() waits for the
 * in-call notification, which is read under id -1; after hanging up, the debrief is the one
 * notification left.
 */
package priledor.cinntich;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import priledor.cinntich.activity.ContactNotesActivity;
import priledor.cinntich.activity.PrefActivity;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    Context app;
    Uri ann;
    NotesDatabase db;
    ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = PhoneHost.get();
        ann = PhoneHost.addContact("Ann", "555-0100", Phone.TYPE_HOME);
        db = new NotesDatabase(app);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Sends the broadcast the system sends on a phone state change, then idles the main looper so
     * the receivers have written the calls table before the caller asserts. The number may be
     * null, as the off-hook and idle calls pass it.
     */
    void phone(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Flattens every row to "name number state;", so an empty string means no row and one
     * assertion covers the whole table.
     */
    String calls() {
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT name, number, callstate FROM calls", null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append(' ').append(cursor.getString(2)).append(';');
        }
        cursor.close();
        return rows.toString();
    }

    /**
     * Polls, because the notification may not be posted yet when phone() returns.
     */
    Notification inCall() throws Exception {
        PhoneHost.idleUntil(() -> notifications.getNotification(-1) != null);
        return notifications.getNotification(-1);
    }

    /**
     * Only a number matching a contact is recorded. 555 0199 matches nobody, while 5550100 matches
     * Ann's 555-0100 without the dash, and the row keeps the digits as broadcast.
     */
    @Test
    public void aKnownCallerRingsAnUnknownOneDoesNot() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, "555 0199");
        assertEquals("", calls());
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        assertEquals("Ann 5550100 INCOMING;", calls());
    }

    /**
     * The outgoing number is stored as dialled, dash included.
     */
    @Test
    public void anOutgoingCallToAContactIsKept() {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "555-0100"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann 555-0100 OUTGOING;", calls());
    }

    @Test
    public void answeringShowsTheOpenNotesAndHangingUpAsksForADebrief() throws Exception {
        // Seven open notes and one completed: the notification lists the first five open ones,
        // sums up the other 7 - 5 = 2 as "2 more", and leaves out the completed note.
        for (int i = 1; i <= 7; i++) {
            db.saveNote(ann, -1, "Note " + i);
        }
        db.setNoteCompleted(db.saveNote(ann, -1, "Done already"), 1L);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertEquals("Ann 5550100 OFFHOOK;", calls());
        Notification onCall = inCall();
        assertEquals("Call notes", onCall.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Talking points with Ann", onCall.extras.getString(Notification.EXTRA_TEXT));
        assertArrayEquals(new CharSequence[] {"Note 1", "Note 2", "Note 3", "Note 4", "Note 5"},
                onCall.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
        assertEquals("2 more", onCall.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
        assertTrue((onCall.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent tap = shadowOf(onCall.contentIntent).getSavedIntent();
        assertEquals(ContactNotesActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(ann, tap.getData());

        // Hanging up removes the in-call notification, moves the row to DEBRIEFING and posts a
        // single debrief that points at Ann.
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(null, notifications.getNotification(-1));
        assertEquals("Ann 5550100 DEBRIEFING;", calls());
        assertEquals(1, notifications.size());
        Notification debrief = notifications.getAllNotifications().get(0);
        assertEquals("Anything to note from your call with Ann?", debrief.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ann, shadowOf(debrief.contentIntent).getSavedIntent().getData());
        // Once the call service has run and 30 seconds of looper time have passed, both the
        // debrief and the row are gone.
        PhoneHost.runCallService();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, notifications.size());
        assertEquals("", calls());
    }

    /**
     * A ring that goes straight to idle leaves no row. The answered call finds no notes for Ann,
     * so nothing is posted.
     */
    @Test
    public void aRingThatIsNotAnsweredIsDroppedAndACallerWithNoOpenNotesGetsNoNotification() throws Exception {
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals("", calls());
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        // Unlike idling the looper, a real wait lets work outside the main looper finish before
        // the count is checked.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }

    @Test
    public void theChosenSoundPlaysAndTheDebriefStaysForTheChosenInterval() throws Exception {
        // Item 1 opens the interval dialog, where item 2 is chosen. Item 0 starts the ringtone
        // picker, whose result code -1 is RESULT_OK.
        PrefActivity prefs = Robolectric.buildActivity(PrefActivity.class).setup().get();
        prefs.getListView().performItemClick(null, 1, 0);
        AlertDialog intervals = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(intervals).clickOnItem(2);
        intervals.dismiss();
        prefs.getListView().performItemClick(null, 0, 0);
        IntentForResult picker = shadowOf(prefs).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(prefs).receiveResult(picker.intent, -1, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Declares the tone as 500 ms of media with no preparation delay and records each created
        // player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        db.saveNote(ann, -1, "Ask about the trip");
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        inCall();
        PhoneHost.idleUntil(() -> players.size() == 1 && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(app, tone), players.get(0).getDataSource());

        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        PhoneHost.runCallService();
        // With the chosen interval, the debrief is still shown after 59 seconds and gone after 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(1, notifications.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, notifications.size());
    }

    @Test
    public void aChosenSoundThatIsGoneLeavesTheNotesShownAndTheAppRunning() throws Exception {
        Uri gone = Uri.parse("content://media/internal/audio/media/8");
        // The preference is written directly, and the player throws IOException when given that
        // source.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ringtone", gone.toString()).commit();
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, gone), new IOException("deleted"));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        List<Throwable> crashes = new ArrayList<>();
        // Crashes on any thread are collected instead of ending the run; the finally block
        // restores the previous handler for later tests.
        Thread.UncaughtExceptionHandler phone = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            db.saveNote(ann, -1, "Ask about the trip");
            phone(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
            phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
            inCall();
            // Stops on a crash or once the first player reaches END; the list must still be empty.
            PhoneHost.idleUntil(() -> !crashes.isEmpty() || players.get(0).getState() == ShadowMediaPlayer.State.END);
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(phone);
        }
    }
}
