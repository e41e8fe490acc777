package app.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog2.DialogUtils.DialogCallback;

/** Listener that dismisses the dialog -- and, if provided, fires the positive callback. */
public final class DialogDismissClickListener4 implements View.OnClickListener {
    /**
     * type only picks a switch branch, and both branches do the same thing.
     */
    public final int type;
    public final AlertDialog dialog;
    public final DialogCallback callback;

    public DialogDismissClickListener4(AlertDialog dialog, DialogCallback callback, int classOnly) {
        this.type = classOnly; this.dialog = dialog;

        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                AlertDialog dialog = this.dialog;
                DialogCallback callback = this.callback;
                // The dialog is dismissed before the callback runs. A null callback only
                // dismisses.
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            }
            default: {
                AlertDialog dialog = this.dialog;
                DialogCallback callback = this.callback;
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
            }
        }
    }
}
