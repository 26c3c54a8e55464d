/*
 * Builds the list of contacts that have notes. queryNoteCounts yields rows of contact id and note
 * count, and each row is enriched with the contact's URI, display name and organization. Results
 * go into a TreeSet, so they come out in Contact's natural order, with entries that compare equal
 * merged. The array is kept in a field and handed back on later starts without reloading.
 */
package priledor.cinntich.contacts;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import priledor.cinntich.Contact;
import priledor.cinntich.ContactUtils;
import priledor.cinntich.NotesDatabase;

import java.util.TreeSet;

/*
 * Async loader of all contacts which have associated notes in the database.
 */
public class ContactsLoader extends AsyncTaskLoader {

	private Contact[] contacts;

	/**
	 * The arguments bundle is not used.
	 */
	public ContactsLoader(Context context, Bundle arguments) {
		super(context);
	}

	@Override
	public Object loadInBackground() {
		return loadContacts();
	}

	@Override
	public void onStartLoading() {
		// contacts is set only by loadContacts, so the first start always goes through forceLoad().
		if (contacts==null) forceLoad();
		else deliverResult(contacts);
	}

	public Contact[] loadContacts() {
		Log.i("OhBTW", "Loading all contacts with notes");
		NotesDatabase database = new NotesDatabase(getContext());
		final Cursor cursor = database.queryNoteCounts();
		final TreeSet<Contact> contactSet = new TreeSet<Contact>();
		// Column 0 holds the contact id and column 1 its note count.
		while (cursor.moveToNext()) {
			final long contactId = cursor.getLong(0);
			final int notesCount = cursor.getInt(1);
			final Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
			final Contact contact = new Contact();
			contact.contactId = contactId;
			contact.notesCount = notesCount;
			contact.contactUri = contactUri;
			contact.name = ContactUtils.getDisplayName(getContext(), contactId);
			contact.organization = ContactUtils.getOrganization(getContext(), contactId);
			contactSet.add(contact);
		}
		// Both the cursor and the database are closed once every row has been read.
		cursor.close();
		database.close();
		contacts = contactSet.toArray(new Contact[contactSet.size()]);
		return contacts;
	}

}
