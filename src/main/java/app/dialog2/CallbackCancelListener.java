package app.dialog2;

import android.content.DialogInterface;

import app.dialog2.DialogUtils.DialogCallback;

public final class CallbackCancelListener implements DialogInterface.OnCancelListener {
    public final DialogCallback callback;

    public CallbackCancelListener(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Cancelling runs the same onConfirm as the confirm buttons. A null callback does nothing.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        DialogCallback dc = callback;
        if (dc != null) {
            dc.onConfirm();
        }
    }
}
