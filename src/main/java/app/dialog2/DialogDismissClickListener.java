/*
 * Button click handler that closes the given AlertDialog and then, when a ConfirmCallback was
 * supplied, calls its onConfirm; with a null callback the button simply closes the dialog.
 */
package app.dialog2;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final DialogUtils.ConfirmCallback listener;
    public final int type;

    public DialogDismissClickListener(androidx.appcompat.app.AlertDialog dialog, DialogUtils.ConfirmCallback listener, int type) {
        this.type = type;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both branches are identical, so type does not change what a click does.
        switch (this.type) {
            default:
                this.dialog.dismiss();
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
                break;
            case 0:
                this.dialog.dismiss();
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
                break;
        }
    }
}
