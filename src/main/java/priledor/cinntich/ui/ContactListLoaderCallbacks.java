package priledor.cinntich.ui;

import android.support.v4.app.Fragment;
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
    public void a(android.support.v4.a.m loader, Object data) {
        setContacts(loader, (Contact[]) data);
    }

    public void setContacts(android.support.v4.a.m loader, Contact[] contacts) {
        contactListFragment.contacts = contacts;
        contactListFragment.adapter.setContacts(contacts);
        contactListFragment.reloadPhotos();
        if (contactListFragment.q() != null) {
            View tutorial = contactListFragment.q().findViewById(R.id.tutorial);
            TutorialStore tstore = TutorialStore.getInstance(contactListFragment.i());
            tstore.showTutorial(tutorial, "tutorial_1");
        }
    }
}
