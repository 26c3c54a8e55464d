/*
 * Handles a tap on a note row's completion checkbox. It reads the box's new checked state and the
 * row id, queues a CompletionUpdater on the fragment's observer with the current time, and then
 * sends a "Note Completed" analytics event.
 */
package priledor.cinntich.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import app.persist.ItemClickListener;
import priledor.cinntich.app.MyApplication;
import priledor.cinntich.app.TrackerType;

class CompletedToggleListener extends ItemClickListener {

    final ContactNotesFragment fragment;

    CompletedToggleListener(ContactNotesFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, Object item, long id, int position) {
        // The cast holds because NotesAdapter attaches this listener only to each row's completed
        // CheckBox.
        CheckBox t = (CheckBox) view;
        long now = System.currentTimeMillis();
        // isChecked already reflects the toggle, so a checked box means the note is now completed.
        boolean isCompleted = t.isChecked();

        fragment.observer.runJob(new CompletionUpdater(this, isCompleted, id, now));

        ((MyApplication) fragment.getActivity().getApplication()).getTracker(TrackerType.APP_TRACKER).send(
                new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory("Button Press")
                        .setAction("Note Completed")
                        .build());
    }
}
