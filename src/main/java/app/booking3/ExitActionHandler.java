package app.booking3;

import android.content.Intent;

import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import app.dialog2.DialogUtils;

/**
 * Confirmation callback that closes the booking activity. actionType decides whether to return to
 * the main screen or to set a result first.
 */
public final class ExitActionHandler implements DialogUtils.ConfirmCallback {

    public final AppointmentFormFragment2 target;

    @Override
    public void onConfirm() {
        switch(actionType) {
            case 0: {
                // Either go back to the main screen or hand a result back, then close
                AppointmentFormFragment2 dialog2 = target;
                // With a pending image, the main screen is started in place of setting a result.
                // In both branches the activity is finished.
                if (dialog2.hasPendingImage) {
                    Intent intent = new Intent(dialog2.activity, MainActivity_.class);
                    intent.addFlags(67108864);
                    intent.addFlags(268435456);
                    dialog2.startActivity(intent);
                } else {
                    Intent intent2 = new Intent();
                    dialog2.activity.setResult(-1, intent2);
                }
                dialog2.activity.finish();
                return;
            }
            // Every actionType other than 0 sets the result and finishes.
            default: {
                AppointmentFormFragment2 fragment = target;
                Intent intent = new Intent();
                fragment.activity.setResult(-1, intent);
                fragment.activity.finish();
            }
        }
    }

    public final int actionType;

    public ExitActionHandler(AppointmentFormFragment2 fragment, int actionType) {
        this.actionType = actionType;
        target = fragment;
    }

}
