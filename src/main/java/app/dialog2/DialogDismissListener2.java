/*
 * Closes an AlertDialog when a view is clicked and then, if a callback was supplied, calls
 * onConfirm. The classOnly value is kept as type and selects among case 0, case 1 and default.
 * Those branches run the same steps, so every type value dismisses and notifies alike.
 */
package app.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog2.DialogUtils.ConfirmCallback;

/** Listener that dismisses the dialog -- and, if provided, fires the positive callback. */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;
    public final ConfirmCallback callback;

    public DialogDismissListener2(AlertDialog dialog, ConfirmCallback callback, int classOnly) {
        this.type = classOnly; this.dialog = dialog;

        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                AlertDialog dialog = this.dialog;
                ConfirmCallback callback = this.callback;
                // dismiss comes before the callback, and a null callback leaves only the
                // dismissal. The dialog itself must be non-null, or the click throws.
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
