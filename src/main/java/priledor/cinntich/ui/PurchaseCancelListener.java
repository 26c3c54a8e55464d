/*
 * Button listener for the purchase dialog's cancel choice; it closes the dialog and starts no
 * purchase.
 */
package priledor.cinntich.ui;

import android.content.DialogInterface;

class PurchaseCancelListener implements DialogInterface.OnClickListener {
    final PurchaseDialogFragment purchaseDialog;

    PurchaseCancelListener(PurchaseDialogFragment purchaseDialog) {
        this.purchaseDialog = purchaseDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.purchaseDialog.dismiss();
    }
}
