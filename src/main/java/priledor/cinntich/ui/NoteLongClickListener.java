/*
 * Copies the displayed text of a long-pressed note to the system clipboard as plain text, then
 * confirms with a long toast.
 */
package priledor.cinntich.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import priledor.cinntich.R;

class NoteLongClickListener implements AdapterView.OnItemLongClickListener {
    final ContactNotesFragment fragment;

    NoteLongClickListener(ContactNotesFragment f) {
        fragment = f;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the row's notes TextView, so the copy is exactly the text NotesAdapter bound to
        // that row.
        TextView notes = view.findViewById(R.id.notes);
        CharSequence message = notes.getText();
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("oBTW note", message));
        Toast.makeText(fragment.getActivity(), R.string.copied_text, Toast.LENGTH_LONG).show();
        // Returning true consumes the long press, so the list does not also fire a click that
        // would open the editor.
        return true;
    }
}
