/*
 * Pool task that loads one contact's photo into its Contact object, then posts message 0 to the
 * list's handler so the list redraws. ContactListFragment.reloadPhotos submits one task per
 * contact that has no photo.
 */
package priledor.cinntich.ui;

import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import priledor.cinntich.Contact;

class PhotoLoadTask implements Runnable {
    private final Contact contact;
    final ContactListFragment contactListFragment;

    public PhotoLoadTask(ContactListFragment fragment, Contact contact) {
        contactListFragment = fragment;
        this.contact = contact;
    }

    @Override
    public void run() {
        InputStream contactStream = ContactsContract.Contacts.openContactPhotoInputStream(
                contactListFragment.getActivity().getContentResolver(),
                contact.contactUri);

        if (contactStream != null) {
            try {
                // Writes the shared Contact from a pool thread; the adapter picks it up at the
                // redraw the handler triggers.
                contact.photo = BitmapFactory.decodeStream(new BufferedInputStream(contactStream));
                contactStream.close();
            } catch (IOException ignored) {
            }
        }

        contactListFragment.handler.sendEmptyMessage(0);

    }
}
