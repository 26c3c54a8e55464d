/*
 * Checks app rules against the in-memory contacts provider and the SaveService that PhoneHost sets
 * up. The rules cover how notes are saved and tied to contacts, which phone number and
 * organization text a contact gives, and how a SaveServiceBridge client queues jobs, hears of
 * saves and lets the service stop. Each test runs in a fresh PhoneHost, so contacts added with
 * addContact exist only within that test.
 */
package priledor.cinntich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

import app.persist.SaveJob;
import priledor.cinntich.service.SaveServiceBridge;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void notesDatabaseUpdatesOnlyExistingNotesAndResolvesContactUris() {
        Uri ann = PhoneHost.addContact("Ann");
        NotesDatabase db = new NotesDatabase(PhoneHost.get());
        // Id -1 asks for a new note. Passing the returned id back updates that note and returns
        // the same id, while id + 1, which no note has, must throw.
        long id = db.saveNote(ann, -1, "First");
        assertEquals(id, db.saveNote(ann, id, "Changed"));
        assertEquals("Changed", db.getNote(id));
        try {
            db.saveNote(ann, id + 1, "Nowhere");
            fail("a missing note was updated");
        } catch (RuntimeException expected) {
        }
        // A URI without an id is asked of the contacts provider.
        db.saveNote(ContactsContract.Contacts.CONTENT_URI, -1, "Second");
        // Ann is the only contact in this fresh provider, so the id-less URI resolves to her and
        // she now has two notes: First (renamed Changed) and Second.
        assertEquals(2, db.countOpenNotes(ContentUris.parseId(ann)));
        try {
            // The stub provider reads contacts/lookup as a query for _id = 'lookup', which matches
            // no row, so there is no contact to tie the note to.
            db.saveNote(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "lookup"), -1, "None");
            fail("a note was kept for no contact");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void phoneResolverTakesAMobileNumberElseTheLastAndNoneWithoutNumbers() {
        ContactPhoneResolver resolver = new ContactPhoneResolver(PhoneHost.get());
        // Ann's numbers are home, work mobile and work in that order; the work mobile one is
        // expected even though it is not last.
        assertEquals("555-0102", resolver.getPhoneNumber(PhoneHost.addContact("Ann",
                "555-0100", Phone.TYPE_HOME, "555-0102", Phone.TYPE_WORK_MOBILE, "555-0103", Phone.TYPE_WORK)));
        // Bob has no mobile type, so the last row, 555-0201, is expected.
        assertEquals("555-0201", resolver.getPhoneNumber(PhoneHost.addContact("Bob",
                "555-0200", Phone.TYPE_HOME, "555-0201", Phone.TYPE_WORK)));
        // Carl was added with no phone rows at all.
        assertNull(resolver.getPhoneNumber(PhoneHost.addContact("Carl")));
    }

    @Test
    public void organizationTextIsTitleAndCompanyOrWhicheverIsThereOrASpace() {
        Context app = PhoneHost.get();
        Uri ann = PhoneHost.addContact("Ann");
        // With no organization row the text is a single space, not an empty string.
        assertEquals(" ", ContactUtils.getOrganization(app, ContentUris.parseId(ann)));
        // A title of Boss with a null company gives the title alone.
        ContactsTest.addData(ann, Organization.CONTENT_ITEM_TYPE, Organization.TITLE, "Boss", Organization.COMPANY, null);
        assertEquals("Boss", ContactUtils.getOrganization(app, ContentUris.parseId(ann)));
    }

    /**
     * Counts onDataChanged calls so the tests can wait for a given number of reported saves.
     */
    static class Observer extends SaveServiceBridge {
        int changes;

        @Override
        public void onDataChanged() {
            changes++;
        }
    }

    @Test
    public void serviceClientQueuesJobsUntilConnectedAndReportsSavesMadeWhileAway() throws Exception {
        Context app = PhoneHost.get();
        StringBuilder ran = new StringBuilder();
        SaveJob job = context -> ran.append("saved;");
        Observer first = new Observer();
        // The job is handed over before bind, so it has to wait in the client and run once the
        // connection is made.
        first.runJob(job);
        first.bind(app);
        // idleUntil runs the main looper and polls up to 500 times, 10 ms apart, failing if the
        // count never reaches 1.
        PhoneHost.idleUntil(() -> first.changes == 1);
        assertEquals("saved;", ran.toString());

        // A client that connects later adopts the last save, and reconnecting with none since
        // reports nothing; a save made while it was away is reported when it comes back.
        Observer second = new Observer();
        second.bind(app);
        // A condition that is already true idles the main looper just once, which is enough to
        // deliver the connection.
        PhoneHost.idleUntil(() -> true);
        second.unbind();
        second.bind(app);
        PhoneHost.idleUntil(() -> true);
        assertEquals(0, second.changes);
        second.unbind();
        // This save happens while second is unbound, so only first can hear of it now.
        first.runJob(job);
        PhoneHost.idleUntil(() -> first.changes == 2);
        second.bind(app);
        PhoneHost.idleUntil(() -> second.changes == 1);
    }

    @Test
    public void theSaveServiceStopsOnlyWhenItsLastQueuedSaveIsDone() throws Exception {
        // Holds the second job on its worker until released, so the service still has queued work
        // after the first save is reported.
        CountDownLatch second = new CountDownLatch(1);
        Observer client = new Observer();
        client.bind(PhoneHost.get());
        client.runJob(context -> { });
        client.runJob(context -> {
            try {
                second.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        PhoneHost.idleUntil(() -> client.changes == 1);
        // One save is done but the blocked one is still queued, so the service must not have
        // stopped itself yet.
        assertFalse(shadowOf(PhoneHost.get().saves).isStoppedBySelf());
        second.countDown();
        PhoneHost.idleUntil(() -> client.changes == 2);
        assertTrue(shadowOf(PhoneHost.get().saves).isStoppedBySelf());
    }
}
