/*
 * Closes the booking screen tied to an AppointmentFormFragment2 once the user confirms a dialog.
 * The action type fixed at construction picks the exit path. For type 0, a fragment with a pending
 * image restarts MainActivity_ on top of a cleared stack. Otherwise, and for every other type, it
 * hands RESULT_OK back. Every path finishes the host activity.
 */
package app.booking3;

import android.app.Activity;
import android.content.Intent;

import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import app.dialog2.DialogUtils;

public final class ExitActionHandler implements DialogUtils.ConfirmCallback {

    /**
     * Fragment whose host activity is closed and whose hasPendingImage flag picks the type 0 path.
     */
    public final AppointmentFormFragment2 target;

    @Override
    public void onConfirm() {
        switch(actionType) {
            case 0: {
                // Either go back to the main screen or hand a result back, then close
                AppointmentFormFragment2 fragment = target;
                if (fragment.hasPendingImage) {
                    Intent intent = new Intent(fragment.activity, MainActivity_.class);
                    // CLEAR_TOP plus NEW_TASK bring back an existing main screen and drop the
                    // screens above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                } else {
                    Intent intent2 = new Intent();
                    // Hands back RESULT_OK with an empty intent.
                    fragment.activity.setResult(Activity.RESULT_OK, intent2);
                }
                // Runs after either branch, so the host activity closes whichever path was taken.
                fragment.activity.finish();
                return;
            }
            // Any type other than 0 always returns RESULT_OK and never opens the main screen.
            default: {
                AppointmentFormFragment2 fragment = target;
                Intent intent = new Intent();
                fragment.activity.setResult(Activity.RESULT_OK, intent);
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
