package priledor.cinntich.ui;

import android.support.v4.app.Fragment;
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
    public void a(android.support.v4.a.m loader, Object data) {
        setNoteText(loader, (String) data);
    }

    public void setNoteText(android.support.v4.a.m loader, String note) {
        View view = this.noteFragment.q();
        if (view != null) {
            EditText editText = (EditText) view.findViewById(R.id.notes);
            editText.setText(note);
        }
    }
}
