/*
 * Stores per-contact notes and a log of phone calls in a SQLite database that SQLiteAssetHelper
 * opens from the app's assets. Notes are keyed by a contact id taken from a contacts URI, either
 * parsed from its last segment or looked up in the contacts provider. A note is open while its
 * completed column is null. Call rows move from INCOMING or OUTGOING to OFFHOOK to DEBRIEFING
 * through bulk updates, each of which stamps the event column. Query methods return open cursors
 * that the caller must close, while the count helpers close their own.
 */
package priledor.cinntich;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;

public class NotesDatabase extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper
{
    /**
     * Holds the application context rather than the caller's, for the contacts-provider lookups.
     */
    private Context appContext;

    public NotesDatabase(Context context) {

        super(context, "oBTW.db", null, 1);
        appContext = context.getApplicationContext();
    }

    private void insertCall(long contactId, String name, String number, CallState callState)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("name", name);
        values.put("contact_id", contactId);
        // event holds the wall-clock time in milliseconds when the row was written.
        values.put("event", System.currentTimeMillis());
        // Stored by enum name, which the callstate filters below compare against.
        values.put("callstate", callState.toString());
        db.insert("calls", null, values);
    }

    /**
     * Returns null instead of throwing when the URI is not hierarchical or its last segment is not
     * a number. For example, a URI ending in 42 yields 42, and one ending in a text key yields
     * null, so the caller can fall back to a provider query.
     */
    private Long parseContactId(Uri contactUri) {
        Long contactId = null;

        try {
            contactId = ContentUris.parseId(contactUri);

        } catch (UnsupportedOperationException e) {

        } catch (NumberFormatException e) {

        }
        return contactId;
    }

    /**
     * Asks the contacts provider for the _ID of the row the URI points at and takes the first row.
     * An empty result closes the cursor before throwing IllegalArgumentException.
     */
    private long queryContactId(Uri contactUri) {
        long contactId;
        ContentResolver cr = appContext.getContentResolver();
        Cursor contact = cr.query(contactUri, new String[] { Contacts._ID }, null, null, null);

        if (contact.getCount() > 0) {
            contact.moveToFirst();
            contactId = contact.getLong(0);
        } else {
            contact.close();
            throw new IllegalArgumentException("Invalid contact URI");
        }
        contact.close();
        return contactId;
    }

    /**
     * Tries the cheap parse first and queries the provider only when the URI carries no numeric
     * id. The query path can throw for a URI that matches no contact.
     */
    private long resolveContactId(Uri contactUri) {

        // If the Contact URI contains a _ID then we dont need to make a call to the Contacts Resolver
        Long contactId = parseContactId(contactUri);

        if (contactId == null) {
            // Otherwise we need to see if we can find a contact id
            contactId = queryContactId(contactUri);
        }

        return contactId;
    }

    /**
     * A noteId of -1 inserts a new note for the contact and returns the new row id, which is
     * itself -1 if the insert fails. Any other id rewrites only that note's text, leaves its
     * contact_id alone, and throws unless exactly one row changed.
     */
    public long saveNote(Uri contactUri, long noteId, String note) {

        long contactId = resolveContactId(contactUri);
        SQLiteDatabase db = getWritableDatabase();
        if (noteId == -1) {
            final ContentValues values = new ContentValues();
            values.put("contact_id", contactId);
            values.put("notes", note);
            noteId = db.insert("notes", null, values);
        } else {
            final ContentValues values = new ContentValues();
            values.put("notes", note);
            if (db.update("notes", values, "_id=?", new String[] { String.valueOf(noteId) }) != 1) {
                throw new RuntimeException("Failed to update non-existent note");
            }
        }

        return noteId;
    }

    /**
     *
     * @return cursor on open note counts per contact
     */
    public Cursor queryNoteCounts()
    {
        SQLiteDatabase db = getReadableDatabase();
        // Groups notes by contact and counts only open ones, because COUNT(completed) skips nulls.
        // A contact with 5 notes, 2 of them completed, gets note_count 3. A contact whose notes
        // are all completed still appears, with 0.
        return db.query("notes",
                new String[]{"contact_id", "COUNT( _id ) - COUNT( completed ) AS note_count" },
                null,
                null,
                "contact_id",
                null,
                "contact_id",
                null);
    }


    /**
     *
     * @return cursor on notes for contact
     * @param contactUri
     */
    public Cursor queryNotesForContact(Uri contactUri)
    {
        long contactId = resolveContactId(contactUri);

        SQLiteDatabase db = getReadableDatabase();
        return db.query("notes",
                null,
                "contact_id=?",
                new String[] { String.valueOf(contactId) },
                null,
                null,
                null);
    }

    public String getNote(long noteId)
    {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query("notes",
                new String[] { "notes" },
                "_id=?",
                new String[] { String.valueOf(noteId) },
                null,
                null,
                null
        );

        try {
            // For an id with no row, the cursor stays before the first row and getString throws.
            // The finally block closes the cursor either way.
            c.moveToFirst();
            return c.getString(0);

        } finally {
            c.close();
        }
    }

    public void setNoteCompleted(long noteId, Long completedTimestamp)
    {
        ContentValues values = new ContentValues();
        // A null timestamp reopens the note. Any non-null value marks it completed, which the
        // open-note queries test with IS NULL.
        values.put("completed", completedTimestamp);

        SQLiteDatabase db = getWritableDatabase();
        db.update("notes", values, "_id=?", new String[]{String.valueOf(noteId)});
    }

    public void addIncomingCall(long contactId, String name, String number)
    {
        insertCall(contactId, name, number, CallState.INCOMING);
    }

    public long countNoteContacts()
    {
        Cursor c = null;
        long count = 0;
        try {
            // The grouped query yields one row per contact with any notes, so the row count is the
            // number of such contacts, including those with no open notes left.
            c = queryNoteCounts();
            count = c.getCount();

        } finally {
            if (c != null) {
                c.close();
            }
        }
        return count;
    }

    /**
     *
     * @return cursor on open notes for contact
     * @param contactUri
     */
    public Cursor queryOpenNotesForContact(Uri contactUri)
    {
        long contactId = resolveContactId(contactUri);

        SQLiteDatabase db = getReadableDatabase();
        return db.query("notes",
                null,
                "contact_id=? AND completed IS NULL",
                new String[] { String.valueOf(contactId) },
                null,
                null,
                null);
    }

    public void deleteNote(long noteId)
    {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("notes", "_id=?", new String[] { String.valueOf(noteId) });
    }

    public void addOutgoingCall(long contactId, String contactName, String number)
    {
        insertCall(contactId, contactName, number, CallState.OUTGOING);
    }

    public int countOpenNotes(long contactId)
    {
        SQLiteDatabase db = getReadableDatabase();
        // Only the number of matching rows is used, so no columns are requested.
        Cursor cur = db.query("notes",
                new String[] {},
                "contact_id=? AND completed IS NULL",
                new String[] {String.valueOf(contactId)},
                null, null, null);

        int count = cur.getCount();
        cur.close();
        return count;
    }

    public Cursor queryActiveCalls()
    {
        SQLiteDatabase db = getReadableDatabase();
        // Active means INCOMING or OUTGOING, not yet moved to OFFHOOK.
        return db.query("calls",
                null,
                "callstate IN (?, ?)",
                new String[] {CallState.INCOMING.toString(), CallState.OUTGOING.toString()},
                null, null, null, null);
    }

    public void  deleteCompletedNotesForContact(Uri contactUri) {

        long contactId = resolveContactId(contactUri);

        // Delete the completed notes
        SQLiteDatabase db = getWritableDatabase();
        // Open notes are kept; only rows with a completed timestamp are removed.
        db.delete("notes", "contact_id=? AND completed IS NOT NULL", new String[] {String.valueOf(contactId)});
    }

    /**
     * Moves every active call to OFFHOOK in one update and restamps event with the time this
     * update ran.
     */
    public void markCallsOffhook()
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("callstate", CallState.OFFHOOK.toString());
        values.put("event", System.currentTimeMillis());
        db.update("calls", values, "callstate IN (?, ?)",
                new String[] {CallState.INCOMING.toString(), CallState.OUTGOING.toString()});
    }

    public void deleteCall(long callId)
    {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("calls", "_id=?", new String[] {Long.toString(callId)});
    }

    /**
     * Only calls already in OFFHOOK move on. INCOMING or OUTGOING rows wait until markCallsOffhook
     * has run.
     */
    public void markOffhookCallsDebriefing()
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("callstate", CallState.DEBRIEFING.toString());
        values.put("event", System.currentTimeMillis());
        db.update("calls", values, "callstate=?", new String[] {CallState.OFFHOOK.toString()});
    }

    /**
     * Removes only calls that never reached OFFHOOK; OFFHOOK and DEBRIEFING rows stay.
     */
    public void deleteActiveCalls()
    {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("calls",
                "callstate in (?, ?)",
                new String[] {CallState.INCOMING.toString(), CallState.OUTGOING.toString()});
    }

    public Cursor queryOffhookCalls()
    {
        SQLiteDatabase db = getReadableDatabase();
        return db.query("calls",
                null,
                "callstate=?",
                new String[] { CallState.OFFHOOK.toString() },
                null, null, null, null);
    }
}
