/*
 * Binds the notes cursor to list rows. newView inflates a row, stores its child views and the
 * notes and completed column indexes in a ViewHolder tag, and attaches the fragment's shared
 * listeners. bindView then fills each row through that holder. A note counts as completed when its
 * completed column is non-null: completed rows show the delete button, and open rows show the text
 * button.
 */
package priledor.cinntich.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import priledor.cinntich.R;

class NotesAdapter extends android.widget.CursorAdapter {
    final ContactNotesFragment fragment;

    public NotesAdapter(ContactNotesFragment fragment) {
        // Starts with no cursor and no flags; NotesLoaderCallbacks supplies cursors through
        // swapCursor.
        super(fragment.getActivity(), null, 0);
        this.fragment = fragment;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.frag_contactnotes_listitem, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.completedBox = view.findViewById(R.id.completed);
        holder.notesView = view.findViewById(R.id.notes);
        holder.textView = view.findViewById(R.id.textit);
        holder.deleteView = view.findViewById(R.id.deleteit);
        holder.completedBox.setOnClickListener(fragment.completedListener);
        holder.textView.setOnClickListener(fragment.textClickListener);
        holder.deleteView.setOnClickListener(fragment.deleteClickListener);
        // Column indexes are cached per row view, so every cursor swapped in later must keep the
        // same column order.
        holder.notesColumn = cursor.getColumnIndexOrThrow("notes");
        holder.completedColumn = cursor.getColumnIndexOrThrow("completed");
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.notesView.setText(cursor.getString(holder.notesColumn));

        // For example, a stored completion time of 1000 gives true, while null, as set by
        // unchecking, gives false.
        boolean isCompleted = !cursor.isNull(holder.completedColumn);

        if (isCompleted) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
            // Both branches set visibility and checked state because a recycled view still carries
            // the previous row's values.
            holder.completedBox.setChecked(true);
        } else {
            holder.deleteView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
            holder.completedBox.setChecked(false);
        }
    }
}
