/*
 * Checks the contact list screen against contacts built with addData() and withNotes(): which
 * contacts appear, their order and open-note counts, photos that load later, the add-contact flow
 * and the purchase a longer list needs. shown() waits until the adapter holds the expected rows
 * and lays them out, so that row() can read each row's title and count.
 */
package priledor.cinntich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import priledor.cinntich.activity.ContactListActivity;
import priledor.cinntich.activity.ContactNotesActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Adds one Data row, keyed by the id parsed from the contact URI. value must be a byte[] or a
     * String; anything else fails the String cast.
     */
    static void addData(Uri contact, String mimetype, String key, Object value, String key2, String value2) {
        ContentValues row = new ContentValues();
        row.put("contact_id", ContentUris.parseId(contact));
        row.put("mimetype", mimetype);
        if (value instanceof byte[]) {
            row.put(key, (byte[]) value);
        } else {
            row.put(key, (String) value);
        }
        row.put(key2, value2);
        PhoneHost.get().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
    }

    /**
     * The first open notes stay open and the rest are completed. Example: withNotes("Ann", 2, 1)
     * leaves notes 0 and 1 open and completes note 2.
     */
    static Uri withNotes(String name, int open, int completed) {
        Uri contact = PhoneHost.addContact(name);
        NotesDatabase db = new NotesDatabase(PhoneHost.get());
        for (int i = 0; i < open + completed; i++) {
            long id = db.saveNote(contact, -1, name + " note " + i);
            if (i >= open) {
                db.setNoteCompleted(id, 1L);
            }
        }
        return contact;
    }

    static ListView shown(Activity list, int rows) throws Exception {
        ListView view = list.findViewById(android.R.id.list);
        // Waits on the adapter count first, then populateItems creates the child views that
        // getChildAt reads.
        PhoneHost.idleUntil(() -> view.getAdapter().getCount() == rows);
        shadowOf(view).populateItems();
        return view;
    }

    static String row(ListView list, int position) {
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.notes_count)).getText();
    }

    @Test
    public void listsContactsWithNotesByNameThenOrganizationWithTheirOpenCountsAndPhotos() throws Exception {
        // Carl has no notes and is not listed, so three rows remain. The two Anns sort by
        // organization, Acme before Zeta, and counts include only open notes: Ann 0, Ann 2, Bob 1.
        Uri bob = withNotes("Bob", 1, 0);
        Uri annAtZeta = withNotes("Ann", 2, 1);
        addData(annAtZeta, Organization.CONTENT_ITEM_TYPE, Organization.COMPANY, "Zeta", Organization.TITLE, null);
        Uri annAtAcme = withNotes("Ann", 0, 1);
        addData(annAtAcme, Organization.CONTENT_ITEM_TYPE, Organization.COMPANY, "Acme", Organization.TITLE, "Boss");
        addData(bob, Photo.CONTENT_ITEM_TYPE, Photo.PHOTO, java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="), "data1", null);
        PhoneHost.addContact("Carl");

        ActivityController<ContactListActivity> controller = Robolectric.buildActivity(ContactListActivity.class).setup();
        ContactListActivity activity = controller.get();
        ListView list = shown(activity, 3);
        assertEquals("Ann 0", row(list, 0));
        assertEquals("Ann 2", row(list, 1));
        assertEquals("Bob 1", row(list, 2));
        ContactAdapter adapter = (ContactAdapter) list.getAdapter();
        // The organization reads title, then company.
        assertEquals("Boss, Acme", adapter.getContact(0).organization);
        // Only Bob has a photo row, and it arrives after the list shows, so the test waits for it.
        PhoneHost.idleUntil(() -> adapter.getContact(2).photo != null);
        assertEquals(null, adapter.getContact(1).photo);

        list.performItemClick(list.getChildAt(2), 2, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactNotesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(bob, open.getData());

        // Start and stop are reported to analytics, and stopping must add the last report.
        List<Object> reports = GoogleAnalytics.getInstance(activity).reports;
        assertTrue(reports.contains("start ContactListActivity"));
        controller.pause().stop();
        assertEquals("stop ContactListActivity", reports.get(reports.size() - 1));
    }

    @Test
    public void addsAPickedContactAndShowsTheHintUntilThen() throws Exception {
        // With no contact having notes the list is empty and the tutorial shows. The picked
        // contact's notes screen opens, and tutorial_1 is then marked viewed.
        Uri ann = PhoneHost.addContact("Ann");
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        shown(list, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tutorial).getVisibility());
        shadowOf(list).clickMenuItem(R.id.action_add_contact);
        IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(ann));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ContactNotesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ann, open.getData());
        assertTrue(TutorialStore.getInstance(list).isViewed("tutorial_1"));
    }

    @Test
    public void aFourthContactNeedsThePurchaseWhoseResultReachesBilling() throws Exception {
        // With two contacts holding notes, adding still starts the picker and shows no dialog.
        // With a third, adding shows a dialog instead, and its positive button starts a purchase.
        withNotes("Ann", 1, 0);
        withNotes("Bob", 0, 1);
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        shown(list, 2);
        shadowOf(list).clickMenuItem(R.id.action_add_contact);
        assertNotNull(shadowOf(list).getNextStartedActivityForResult());
        assertEquals(null, ShadowDialog.getLatestDialog());

        withNotes("Carl", 1, 0);
        shadowOf(list).clickMenuItem(R.id.action_add_contact);
        PhoneHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(null, shadowOf(list).getNextStartedActivityForResult());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PhoneHost.idleUntil(() -> !dialog.isShowing());
        IntentForResult purchase = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("com.android.vending.billing.PURCHASE", purchase.intent.getAction());

        // The test's own purchase; until its result arrives, Billing keeps the unpaid answer.
        PhoneHost.get().store.addOwned("priledor.cinntich.monthly.twoninetynine");
        shadowOf(list).clickMenuItem(R.id.action_add_contact);
        // Adding stays blocked until the purchase result reaches the activity; after that the
        // picker starts.
        assertEquals(null, shadowOf(list).getNextStartedActivityForResult());
        shadowOf(list).receiveResult(purchase.intent, Activity.RESULT_OK, new Intent());
        shadowOf(list).clickMenuItem(R.id.action_add_contact);
        assertEquals(Intent.ACTION_PICK, shadowOf(list).getNextStartedActivityForResult().intent.getAction());
    }
}
