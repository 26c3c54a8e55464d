/*
 * Callback pair for a dialog's confirm and cancel choices.
 */
package priledor.cinntich.ui;

public interface DialogActionListener {
    public void onConfirm();

    public void onCancel();
}
