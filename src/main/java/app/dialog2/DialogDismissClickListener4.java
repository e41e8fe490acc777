/*
 * Closes the given AlertDialog on a button click, then calls onConfirm on a non-null callback. The
 * classOnly argument becomes type. Its case 0 and default branch are identical, so type has no
 * effect on the outcome.
 */
package app.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog2.DialogUtils.ConfirmCallback;

/** Listener that dismisses the dialog -- and, if provided, fires the positive callback. */
public final class DialogDismissClickListener4 implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;
    public final ConfirmCallback callback;

    public DialogDismissClickListener4(AlertDialog dialog, ConfirmCallback callback, int classOnly) {
        this.type = classOnly; this.dialog = dialog;

        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                AlertDialog dialog = this.dialog;
                ConfirmCallback callback = this.callback;
                // The callback is called after dismiss, so it runs once the dialog is closed.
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
