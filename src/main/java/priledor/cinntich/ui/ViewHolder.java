/*
 * Per-row cache, filled in NotesAdapter.newView and kept as the row's tag, that holds the child
 * views and the column indexes for the notes and completed values.
 */
package priledor.cinntich.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class ViewHolder {
    public CheckBox completedBox;
    public TextView notesView;
    public View textView;
    public View deleteView;
    public int notesColumn;
    public int completedColumn;
}
