/*
 * Handles a tap on a row's delete button by queuing a NoteDeleter for that row's id. NotesAdapter
 * shows this button only for completed notes.
 */
package priledor.cinntich.ui;

import android.view.View;
import android.widget.AdapterView;

import app.persist.ItemClickListener;

class NoteDeleteListener extends ItemClickListener {

    final ContactNotesFragment fragment;

    NoteDeleteListener(ContactNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, Object item, long id, int position) {
        fragment.observer.runJob(new NoteDeleter(this, id));
    }
}
