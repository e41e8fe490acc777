/*
 * Dismisses an AlertDialog on click, then runs its confirm callback when one was given. The int
 * passed as noId is stored as type and picks a switch branch. All three branches do the same
 * thing, so any value gives the same behaviour.
 */
package app.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog2.DialogUtils.ConfirmCallback;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;
    public final ConfirmCallback callback;

    public DialogConfirmClickListener(AlertDialog dialog, ConfirmCallback callback, int noId) {
        this.type = noId; this.dialog = dialog;

        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                AlertDialog dialog = this.dialog;
                ConfirmCallback callback = this.callback;
                // Dismissing first means the callback runs with the dialog already closed. A null
                // callback leaves only the dismissal.
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            }
            case 1: {
                AlertDialog dialog = this.dialog;
                ConfirmCallback callback = this.callback;
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            }
            default: {
                AlertDialog dialog = this.dialog;
                ConfirmCallback callback = this.callback;
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            }
        }
    }
}
