/*
 * Change callback for the contact list: each data change restarts loader 0 with the list's
 * callbacks, which reloads the contacts and then their photos.
 */
package priledor.cinntich.ui;

import priledor.cinntich.service.SaveServiceBridge;

class ContactsChangeObserver extends SaveServiceBridge {
    final ContactListFragment contactListFragment;

    ContactsChangeObserver(ContactListFragment fragment) {
        this.contactListFragment = fragment;
    }

    @Override
    public void onDataChanged() {
        this.contactListFragment.getLoaderManager().restartLoader(0, null, this.contactListFragment.loaderCallbacks);
    }

}
