package callbacks;

import android.app.Activity;

import app.dialog2.DialogUtils;

/**
 * A dialog button of a screen. Kind 29: the "Thoát" button of the permission dialog closes the
 * screen.
 */
public final class DialogCallback implements DialogUtils.ConfirmCallback {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onConfirm() {
        ((Activity) target).finish();
    }
}
