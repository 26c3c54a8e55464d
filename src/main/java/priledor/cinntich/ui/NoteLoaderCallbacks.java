/*
 * Loader callbacks for the note text that put the loaded string into the fragment's notes field.
 */
package priledor.cinntich.ui;

import android.app.Fragment;
import android.content.Loader;
import android.view.View;
import android.widget.EditText;

import priledor.cinntich.LoaderFactory;
import priledor.cinntich.R;

class NoteLoaderCallbacks extends LoaderFactory {
    final ContactNoteFragment noteFragment;

    NoteLoaderCallbacks(ContactNoteFragment fragment, Fragment frag, Class loader) {
        super(frag, loader);
        this.noteFragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        setNoteText(loader, (String) data);
    }

    public void setNoteText(Loader loader, String note) {
        View view = this.noteFragment.getView();
        // With no view, before onCreateView or after the view is destroyed, the result is dropped;
        // a null note leaves the field empty.
        if (view != null) {
            EditText editText = view.findViewById(R.id.notes);
            editText.setText(note);
        }
    }
}
