/*
 * Click handler for dialog buttons that also reaches into DialogUtils' static networkDialogShown
 * flag. Any variant other than 0 clears that flag before closing, which lets
 * showNetworkErrorDialog open a dialog again. Variant 0 leaves the flag as it is.
 */
package app.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog, then runs the callback if one was given. Variant 1
 * also releases the network error dialog lock.
 */
public final class DialogCloseListener implements View.OnClickListener {

    public final int variant;
    public final AlertDialog dialog;
    public final DialogUtils.ConfirmCallback callback;

    public DialogCloseListener(AlertDialog dialog, DialogUtils.ConfirmCallback callback, int variant) {
        this.variant = variant;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        switch (variant) {
            case 0: {
                DialogUtils.ConfirmCallback callback = this.callback;
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                return;
            }
            default: {
                DialogUtils.ConfirmCallback callback = this.callback;
                // While this flag is true, showNetworkErrorDialog returns without showing
                // anything. Clearing it here lets the next network error be shown.
                DialogUtils.networkDialogShown = false;
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                return;
            }
        }
    }
}
