/*
 * Dialog that asks the user to buy before continuing, with buy and cancel buttons handled by
 * PurchaseConfirmListener and PurchaseCancelListener. The host sets a DialogActionListener through
 * setCallback before showing the dialog. A cancel or a dismiss calls notifyCancelled, which passes
 * the event on to that callback. Activity results that reach this fragment go to the application's
 * data manager.
 */
package priledor.cinntich.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import priledor.cinntich.R;
import priledor.cinntich.app.MyApplication;

public class PurchaseDialogFragment extends android.support.v4.app.DialogFragment {
    /**
     * May stay null, so both notify methods check it before calling.
     */
    private DialogActionListener callback;

    public static PurchaseDialogFragment newInstance() {
        return new PurchaseDialogFragment();
    }

    void notifyCancelled() {
        if (callback != null) callback.onConfirm();
    }

    void notifyPurchase() {
        if (callback != null) callback.onCancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the data manager without filtering by request code.
        MyApplication.getDataManager(getActivity()).handleActivityResult(requestCode, resultCode, data);
    }

    public void setCallback(DialogActionListener callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setCancelable(true) lets the back key or an outside tap cancel the dialog, and that path
        // reaches onCancel.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.purchase_necessary_title)
                .setMessage(R.string.purchase_necessary_descr)
                .setCancelable(true)
                .setPositiveButton(R.string.purchase_necessary_buy, new PurchaseConfirmListener(this))
                .setNegativeButton(R.string.purchase_necessary_cancel, new PurchaseCancelListener(this))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyCancelled();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        notifyCancelled();
    }
}
