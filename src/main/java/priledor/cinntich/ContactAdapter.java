/*
 * Shows an array of Contact objects in a list view, one row per contact, built from the
 * frag_contact layout. setContacts replaces the whole array and notifies observers so the list
 * redraws. getView fills each row with the contact's badge, photo, name and note count.
 */
package priledor.cinntich;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.QuickContactBadge;
import android.widget.TextView;

public class ContactAdapter extends BaseAdapter {

    /**
     * Starts empty rather than null, so getCount and isEmpty report zero before setContacts is
     * first called.
     */
    private Contact[] contacts = new Contact[] {};

    public Contact getContact(int position)
    {
        return contacts[position];
    }

    public void setContacts(Contact[] contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // setContacts may store null, so a null array counts as no rows.
        return contacts != null ? contacts.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        return contacts[position].contactId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_contact, parent, false);
        }

        Contact contact = contacts[position];

        // Populate the view with the data.
        // Show the contact photo in the badge view
        QuickContactBadge badge = convertView.findViewById(R.id.badge);
        badge.assignContactUri(contact.contactUri);
        if (contact.photo != null) {
            badge.setImageBitmap(contact.photo);
        } else {
            // Recycled rows keep the previous contact's photo unless it is reset here.
            badge.setImageToDefault();
        }

        // Show the contact name.
        TextView textView = convertView.findViewById(R.id.title);
        textView.setText(contact.name);

        // Show the count of notes
        textView = convertView.findViewById(R.id.notes_count);
        // Wrapped in String.valueOf because setText with a bare int would treat it as a string
        // resource id.
        textView.setText(String.valueOf(contact.notesCount));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }
}
