/*
 * Receives the notes cursor for loader 1 and swaps it into the fragment's adapter. It prompts for
 * a purchase when the contact has no notes and drives the two tutorials on this screen.
 */
package priledor.cinntich.ui;

import android.app.Fragment;
import android.content.Loader;
import android.database.Cursor;

import priledor.cinntich.LoaderFactory;
import priledor.cinntich.R;
import priledor.cinntich.TutorialStore;

class NotesLoaderCallbacks extends LoaderFactory {

    final ContactNotesFragment fragment;

    NotesLoaderCallbacks(ContactNotesFragment fragment, Fragment sourceFragment, Class loaderType) {
        super(sourceFragment, loaderType);
        this.fragment = fragment;
    }

    public void updateFromCursor(Loader loader, Cursor cursor) {
        fragment.adapter.swapCursor(cursor);

        // A null cursor skips the prompt; only a loaded, empty result opens it.
        if (cursor != null && cursor.getCount() == 0) {
            fragment.showPurchaseDialog();
        }

        // Load tutorial
        if (fragment.getView() != null) {
            // The view can be missing when a load finishes, so the tutorial views are looked up
            // only when it exists.
            TutorialStore store = TutorialStore.getInstance(fragment.getActivity());
            // tutorial_4 is tried only when showTutorial returns false for tutorial_2 and at least
            // one note exists. It is marked viewed right after it is shown.
            if (!store.showTutorial(fragment.getView().findViewById(R.id.tutorial), "tutorial_2")) {
                if (cursor != null && cursor.getCount() > 0) {
                    store.showTutorial(fragment.getView().findViewById(R.id.tutorial_post), "tutorial_4");
                    store.markViewed("tutorial_4");
                }
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateFromCursor(loader, (Cursor) data);
    }
}
