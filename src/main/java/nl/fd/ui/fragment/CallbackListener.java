/*
 * Callback pair with one method for confirming and one for cancelling.
 */
package nl.fd.ui.fragment;

public interface CallbackListener {
    void onConfirm();

    void onCancel();
}
