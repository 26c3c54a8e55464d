/*
 * Reacts to the purchase dialog for ContactNotesFragment. onConfirm finishes the hosting activity,
 * and onCancel asks the fragment to show the dialog again, which the fragment skips once a
 * purchase exists.
 */
package priledor.cinntich.ui;

class PurchaseListener implements DialogActionListener {
    final ContactNotesFragment fragment;
    PurchaseListener(ContactNotesFragment f) {
        fragment = f;
    }
    @Override
    public void onConfirm() {
        fragment.getActivity().finish();
    }

    @Override
    public void onCancel() {
        fragment.showPurchaseDialog();
    }
}
