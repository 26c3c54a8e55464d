package priledor.cinntich.ui;

import android.app.LoaderManager;
import priledor.cinntich.contacts.ContactInfoLoader;
import priledor.cinntich.contacts.ContactNotesLoader;
import priledor.cinntich.service.SaveServiceBridge;

class ContactNotesObserver extends SaveServiceBridge {
    final ContactNotesFragment fragment;

    ContactNotesObserver(ContactNotesFragment f) {
        fragment = f;
    }

    @Override
    public void onDataChanged() {
        // restartLoader discards the old result and loads again, so the effect of a finished save
        // job appears on screen. Photo loader 3 is left untouched.
        LoaderManager loaders = fragment.getLoaderManager();
        loaders.restartLoader(1, ContactNotesLoader.createArgs(fragment.contactUri),
                fragment.notesLoaderCallbacks);
        loaders.restartLoader(2, ContactInfoLoader.createArgs(fragment.contactUri),
                fragment.headerLoaderCallbacks);
    }
}
