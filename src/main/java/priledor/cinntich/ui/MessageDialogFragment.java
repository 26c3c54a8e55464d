/*
 * Simple alert dialog that shows a title and message from its arguments, with a single OK button
 * that dismisses it. newInstance stores both values in the arguments so they survive recreation,
 * and onCreate reads them back before onCreateDialog builds the dialog.
 */
package priledor.cinntich.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import priledor.cinntich.R;

public class MessageDialogFragment extends android.support.v4.app.DialogFragment {
    private CharSequence message;
    private CharSequence title;

    public static MessageDialogFragment newInstance(CharSequence title, CharSequence message) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("message", message);

        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        title = args.getCharSequence("title");
        message = args.getCharSequence("message");

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(R.string.ok, new MessageDialogDismissListener(this))
                .create();
    }
}
