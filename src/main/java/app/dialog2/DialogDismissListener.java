/*
 * Click handler that closes an AlertDialog and then calls the optional callback. Both switch
 * branches do the same work, so the variant value passed in does not change the behaviour.
 */
package app.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog, then runs the callback if one was given.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final int variant;
    public final AlertDialog dialog;
    public final DialogUtils.ConfirmCallback callback;

    public DialogDismissListener(AlertDialog dialog, DialogUtils.ConfirmCallback callback, int variant) {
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
                // A null callback, as showCloseConfirmDialog passes for its close button, simply
                // closes the dialog.
                if (callback != null) {
                    callback.onConfirm();
                }
                return;
            }
            default: {
                DialogUtils.ConfirmCallback callback = this.callback;
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                return;
            }
        }
    }
}
