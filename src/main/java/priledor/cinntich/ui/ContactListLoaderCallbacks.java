/*
 * Loader callbacks for the contact list. When a load finishes, they store the contacts on the
 * fragment, hand them to the adapter, start photo loading and decide whether the first tutorial
 * panel shows.
 */
package priledor.cinntich.ui;

import android.app.Fragment;
import android.content.Loader;
import android.view.View;

import priledor.cinntich.Contact;
import priledor.cinntich.LoaderFactory;
import priledor.cinntich.R;
import priledor.cinntich.TutorialStore;

class ContactListLoaderCallbacks extends LoaderFactory {
    final ContactListFragment contactListFragment;

    ContactListLoaderCallbacks(ContactListFragment fragment, Fragment frag, Class loader) {
        super(frag, loader);
        contactListFragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        setContacts(loader, (Contact[]) data);
    }

    public void setContacts(Loader loader, Contact[] contacts) {
        contactListFragment.contacts = contacts;
        contactListFragment.adapter.setContacts(contacts);
        contactListFragment.reloadPhotos();
        // The view is null if the load finishes before the view exists or after it is gone, and
        // the tutorial visibility is then left as it is.
        if (contactListFragment.getView() != null) {
            View tutorial = contactListFragment.getView().findViewById(R.id.tutorial);
            TutorialStore tstore = TutorialStore.getInstance(contactListFragment.getActivity());
            tstore.showTutorial(tutorial, "tutorial_1");
        }
    }
}
