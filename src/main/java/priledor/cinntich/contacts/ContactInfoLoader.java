/*
 * Loads a contact's summary in the background. From the contact URI passed in a Bundle, it reads
 * the id, display name and organization via ContactUtils and counts open notes in NotesDatabase,
 * returning them in a ContactMap. bindContact writes the name and note count into a header view.
 * ContactInfoLoaderCallbacks creates the loader and calls bindContact when the result arrives.
 */
package priledor.cinntich.contacts;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.view.View;
import android.widget.TextView;

import priledor.cinntich.ContactMap;
import priledor.cinntich.ContactUtils;
import priledor.cinntich.NotesDatabase;
import priledor.cinntich.R;

/*
 * Async loads any information needed to display basic information for the contact.
 * @see ContactInfoLoaderCallbacks should be used to control this loader within fragments
 */
public class ContactInfoLoader extends AsyncTaskLoader {

	private Uri uri;
	private ContactMap contact;

	public ContactInfoLoader(Context context, Bundle arguments) {
		super(context);
		// The arguments must come from createArgs, which stores the contact URI as a string under
		// "uri".
		uri = Uri.parse(arguments.getString("uri"));
		contact = null;
	}

	public static Bundle createArgs(Uri contactUri) {
	    final Bundle args = new Bundle();
        args.putString("uri", contactUri.toString());
		return args;
	}

	public static void bindContact(View contactInfo, ContactMap contact) {
		final String contactName = (String) contact.get("name");
		TextView textView = contactInfo.findViewById(R.id.title);
		textView.setText(contactName);
		
    	// Unboxes "notecount", which loadContact always puts; a map without it fails here.
    	final int noteCount = (Integer) contact.get("notecount");
    	textView = contactInfo.findViewById(R.id.notes_count);
    	textView.setText(String.valueOf(noteCount));
	}

	@Override
	public Object loadInBackground() {
		return loadContact();
	}

	@Override
	protected void onStartLoading() {
		// Starts a background load unless a contact is already held.
		if (contact==null) forceLoad();
		else deliverResult(contact);
	}

	public ContactMap loadContact() {
		final ContactMap contact = new ContactMap();
	    
	    long id = ContentUris.parseId(uri);
	    contact.put("id", id);
	    
	    String name = ContactUtils.getDisplayName(getContext(), id);
	    contact.put("name", name);
	    
	    String organization = ContactUtils.getOrganization(getContext(), id);
	    contact.put("organization", organization);

	    NotesDatabase database = new NotesDatabase(getContext());
	    int notesCount = database.countOpenNotes(id);
	    contact.put("notecount", notesCount);
	    
	    return contact;
	}
}
