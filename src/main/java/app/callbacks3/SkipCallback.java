package app.callbacks3;

import app.dialog2.DialogUtils;

/**
 * The "skip" button of a confirm dialog (kind 19: leaving the app): the dialog just closes.
 */
public final class SkipCallback implements DialogUtils.ConfirmCallback {

    public SkipCallback(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public void onConfirm() {
    }
}
