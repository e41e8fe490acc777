package callbacks;

import app.dialog2.DialogUtils;

/**
 * The cancel button of a confirm dialog: the dialog closes itself, and nothing else happens.
 */
public final class DialogCancelListener implements DialogUtils.ConfirmCallback {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
    }
}
