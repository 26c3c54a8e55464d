/*
 * Exercises Ann's notes screen, where Ann has a home and a mobile number. It covers adding and
 * editing through the editor, completing, reopening, deleting and clearing notes, texting and
 * copying a note, and the buy prompt on an empty list. open() builds the screen, and shows() polls
 * until the rows and the open count match. edit() plays the editor the screen started and returns
 * its result, and reported() finds an analytics event by its action.
 */
package priledor.cinntich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import priledor.cinntich.activity.ContactEditNoteActivity;
import priledor.cinntich.activity.ContactNotesActivity;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    Uri ann;
    NotesDatabase db;
    Activity notes;
    ListView list;

    @Before
    public void setUp() {
        ann = PhoneHost.addContact("Ann", "555-0100", Phone.TYPE_HOME, "555-0101", Phone.TYPE_MOBILE);
        db = new NotesDatabase(PhoneHost.get());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens Ann's notes and waits until the list shows the given rows and the open count. */
    void open(int rows, String openCount) throws Exception {
        // The contact URI is passed as the intent data.
        notes = Robolectric.buildActivity(ContactNotesActivity.class, new Intent().setData(ann)).setup().get();
        list = notes.findViewById(android.R.id.list);
        shows(rows, openCount);
    }

    void shows(int rows, String openCount, String... firstRow) throws Exception {
        // populateItems runs on each poll, so every check sees views for the current adapter
        // contents. The first-row check is skipped when no text is given.
        PhoneHost.idleUntil(() -> {
            shadowOf(list).populateItems();
            return list.getAdapter().getCount() == rows
                    && openCount.equals(text(notes.getWindow().getDecorView(), R.id.notes_count))
                    && (firstRow.length == 0 || firstRow[0].equals(text(list.getChildAt(0), R.id.notes)));
        });
    }

    /** Runs the editor the notes screen asked for, types the text, taps Done and hands back its result. */
    void edit(String typed) throws Exception {
        IntentForResult asked = shadowOf(notes).getNextStartedActivityForResult();
        ActivityController<ContactEditNoteActivity> editor = Robolectric.buildActivity(ContactEditNoteActivity.class, asked.intent).setup();
        PhoneHost.idleUntil(() -> text(editor.get().getWindow().getDecorView(), R.id.title).equals("Ann"));
        ((EditText) editor.get().findViewById(R.id.notes)).setText(typed);
        // Recreating the editor checks that the typed text survives a configuration change before
        // Done is tapped.
        editor.recreate();
        assertEquals(typed, text(editor.get().getWindow().getDecorView(), R.id.notes));
        shadowOf(editor.get()).clickMenuItem(R.id.action_done);
        assertTrue(editor.get().isFinishing());
        // The editor's result code and intent go to the notes screen as if the editor had returned
        // normally.
        shadowOf(notes).receiveResult(asked.intent, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
    }

    /**
     * Only Map reports count, and they are matched on their "action" entry.
     */
    static boolean reported(String action) {
        for (Object report : GoogleAnalytics.getInstance(PhoneHost.get()).reports) {
            if (report instanceof Map && action.equals(((Map) report).get("action"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void addsANote() throws Exception {
        // Owning the subscription keeps away the buy prompt that an unpaid, empty list raises.
        PhoneHost.get().store.addOwned("priledor.cinntich.monthly.twoninetynine");
        open(0, "0");
        // The header upper-cases the name. After the first note the first tutorial hides and the
        // next one shows.
        assertEquals("Notes for ANN", text(notes.getWindow().getDecorView(), R.id.notes_header));
        assertEquals(View.VISIBLE, notes.findViewById(R.id.tutorial).getVisibility());
        shadowOf(notes).clickMenuItem(R.id.action_add_note);
        edit("Ask about the trip");
        shows(1, "1", "Ask about the trip");
        assertEquals(View.GONE, notes.findViewById(R.id.tutorial).getVisibility());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.tutorial_post).getVisibility());
        assertTrue(reported("Create note"));
    }

    @Test
    public void editsATappedNote() throws Exception {
        long id = db.saveNote(ann, -1, "Call back");
        open(1, "1");
        // The click passes the note's row id, and saving updates that same note.
        list.performItemClick(list.getChildAt(0), 0, id);
        edit("Call back on Monday");
        shows(1, "1", "Call back on Monday");
        assertEquals("Call back on Monday", db.getNote(id));
    }

    @Test
    public void completesReopensDeletesAndClears() throws Exception {
        db.saveNote(ann, -1, "One");
        db.saveNote(ann, -1, "Two");
        open(2, "2");
        // Completing row 0 drops the open count from 2 to 1 and swaps its text button for delete;
        // unchecking it restores 2. Completing row 1 gives 1, and deleting it leaves One.
        // Completing One gives 0, and clearing completed notes leaves only Three, added meanwhile,
        // with count 1.
        list.getChildAt(0).findViewById(R.id.completed).performClick();
        shows(2, "1");
        View row = list.getChildAt(0);
        assertTrue(((CheckBox) row.findViewById(R.id.completed)).isChecked());
        assertEquals(View.VISIBLE, row.findViewById(R.id.deleteit).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.textit).getVisibility());
        assertTrue(reported("Note Completed"));

        row.findViewById(R.id.completed).performClick();
        shows(2, "2");
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.textit).getVisibility());

        list.getChildAt(1).findViewById(R.id.completed).performClick();
        shows(2, "1");
        list.getChildAt(1).findViewById(R.id.deleteit).performClick();
        shows(1, "1", "One");

        list.getChildAt(0).findViewById(R.id.completed).performClick();
        shows(1, "0");
        db.saveNote(ann, -1, "Three");
        shadowOf(notes).clickMenuItem(R.id.action_remove_note);
        shows(1, "1", "Three");
        assertTrue(reported("Clear Completed"));
    }

    @Test
    public void textsANoteToTheMobileOrSaysItCant() throws Exception {
        db.saveNote(ann, -1, "Bring the keys");
        open(1, "1");
        // Opens an sms: view on the mobile number 555-0101, not the home one, with the note as the
        // body.
        list.getChildAt(0).findViewById(R.id.textit).performClick();
        Intent sms = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:555-0101", sms.getDataString());
        assertEquals("Bring the keys", sms.getStringExtra("sms_body"));

        // A contact with no number gets the can't-text alert, and no activity starts.
        ann = PhoneHost.addContact("Nobody");
        db.saveNote(ann, -1, "No number");
        open(1, "1");
        list.getChildAt(0).findViewById(R.id.textit).performClick();
        PhoneHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(notes.getString(R.string.alert_canttext_messg),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(null, shadowOf(notes).getNextStartedActivity());
    }

    @Test
    public void copiesALongPressedNote() throws Exception {
        db.saveNote(ann, -1, "Gate code 1234");
        open(1, "1");
        // The long press is consumed, copies the note to the clipboard and confirms with a toast.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 1));
        ClipboardManager clipboard = (ClipboardManager) notes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Gate code 1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(notes.getString(R.string.copied_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyListWhileUnpaidAsksToBuyAndClosingLeaves() throws Exception {
        // While unpaid with no notes, the screen asks to buy, and cancelling the dialog finishes
        // the screen.
        open(0, "0");
        PhoneHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.cancel();
        PhoneHost.idleUntil(() -> true);
        assertTrue(notes.isFinishing());
    }
}
