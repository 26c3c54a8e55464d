/*
 * Handles a tap on a row's text button. It reads the note text from the row's cursor and passes
 * it, with the contact URI, to ContactPhoneResolver.sendSms. When that call returns false, it
 * shows a message dialog with the can't-text title and message.
 */
package priledor.cinntich.ui;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import app.persist.ItemClickListener;
import priledor.cinntich.ContactPhoneResolver;
import priledor.cinntich.R;

class NoteCopyPromptListener extends ItemClickListener {
    final ContactNotesFragment fragment;

    NoteCopyPromptListener(ContactNotesFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, Object item, long id, int position) {
        ContactPhoneResolver resolver = new ContactPhoneResolver(fragment.getActivity());
        // The item is the adapter's cursor already positioned on the tapped row, so the notes
        // column is read from it directly.
        Cursor cursor = (Cursor) item;
        String note = cursor.getString(cursor.getColumnIndexOrThrow("notes"));
        if (!resolver.sendSms(fragment.contactUri, note)) {
            final String errorText =
                    fragment.getString(R.string.alert_canttext_messg);
            final String title =
                    fragment.getString(R.string.alert_canttext_title);
            MessageDialogFragment alert =
                    MessageDialogFragment.newInstance(title, errorText);
            alert.show(fragment.getFragmentManager(), "cantsave");
        }
    }
}
