/*
 * Forwards a dialog's cancel event to a confirm callback, so cancelling the dialog still runs
 * onConfirm. A null callback makes the cancel do nothing more here.
 */
package app.dialog2;

import android.content.DialogInterface;

import app.dialog2.DialogUtils.ConfirmCallback;

public final class CallbackCancelListener implements DialogInterface.OnCancelListener {
    public final ConfirmCallback callback;

    public CallbackCancelListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ConfirmCallback dc = callback;
        if (dc != null) {
            dc.onConfirm();
        }
    }
}
