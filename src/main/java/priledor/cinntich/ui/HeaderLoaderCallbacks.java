/*
 * Fills the notes header with the loaded contact's name, uppercased and placed in the
 * contact_notes_divider format string, after the base class has shown the contact.
 */
package priledor.cinntich.ui;

import android.app.Fragment;
import android.content.Loader;
import android.widget.TextView;

import priledor.cinntich.ContactMap;
import priledor.cinntich.R;
import priledor.cinntich.contacts.ContactInfoLoaderCallbacks;

class HeaderLoaderCallbacks extends ContactInfoLoaderCallbacks {

    final ContactNotesFragment fragment;

    HeaderLoaderCallbacks(ContactNotesFragment f, Fragment host) {
        super(host);
        fragment = f;
    }

    @Override
    public void showContact(Loader loader, ContactMap data) {
        super.showContact(loader, data);
        // A map without a name entry yields null, and toUpperCase then throws. The fragment's view
        // must also exist at this point.
        String name = (String) data.get("name");
        TextView header = fragment.getView().findViewById(R.id.notes_header);
        header.setText(fragment.getString(R.string.contact_notes_divider, name.toUpperCase()));
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Loader results arrive untyped, and this cast expects loader 2 to deliver a ContactMap.
        showContact(loader, (ContactMap) data);
    }
}
