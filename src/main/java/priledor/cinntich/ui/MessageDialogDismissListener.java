/*
 * Button listener that closes the given MessageDialogFragment when clicked, ignoring which button
 * and the dialog argument.
 */
package priledor.cinntich.ui;

import android.content.DialogInterface;

class MessageDialogDismissListener implements DialogInterface.OnClickListener {
    final MessageDialogFragment dialog;

    MessageDialogDismissListener(MessageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
