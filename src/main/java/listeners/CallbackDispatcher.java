package listeners;

import app.dialog2.DialogUtils;
import app.patientinfo.EkycActivity;

/**
 * Buttons of the eKYC screen's permission dialog: kind 12 (agree) asks for the permissions again,
 * kind 20 (exit) closes the screen.
 */
public final class CallbackDispatcher implements DialogUtils.ConfirmCallback {
    public final EkycActivity activity;
    public final int kind;

    public CallbackDispatcher(EkycActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        if (kind == 12) {
            activity.requestPermissions();
        } else {
            activity.finish();
        }
    }
}
