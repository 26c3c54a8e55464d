/*
 * Button listener for confirming the purchase dialog. It starts the billing flow through the app's
 * Billing instance with the dialog's activity, then calls the dialog's notifyPurchase.
 */
package priledor.cinntich.ui;

import android.content.DialogInterface;

import priledor.cinntich.Billing;
import priledor.cinntich.app.MyApplication;

class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    final PurchaseDialogFragment purchaseDialog;

    PurchaseConfirmListener(PurchaseDialogFragment purchaseDialog) {
        this.purchaseDialog = purchaseDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Billing manager = MyApplication.getDataManager(this.purchaseDialog.getActivity());
        manager.startPurchase(this.purchaseDialog.getActivity());
        this.purchaseDialog.notifyPurchase();
    }
}
