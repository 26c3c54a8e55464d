package priledor.cinntich.ui;

import android.support.v4.a.m;
import android.support.v4.app.Fragment;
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
    public void showContact(m loader, ContactMap data) {
        super.showContact(loader, data);
        // Sets the header to the contact name in upper case. A ContactMap with no "name" entry
        // throws at toUpperCase.
        String name = (String) data.get("name");
        TextView header = (TextView) fragment.q().findViewById(R.id.notes_header);
        header.setText(fragment.a(R.string.contact_notes_divider, name.toUpperCase()));
    }

    @Override
    public void a(m loader, Object data) {
        // Any result that is not a ContactMap throws ClassCastException here.
        showContact(loader, (ContactMap) data);
    }
}
