/*
 * Runs a session check before a request and also implements the dialog callback.
 */
package doctor;

import app.session.ApiSession;
import app.dialog2.DialogUtils;
import app.payment.consumer.BookingPaymentFragment;
import app.profile.ui.ProfileFragment;
import app.util.function.ThrowingRunnable;

public final class TaskRunnable implements ThrowingRunnable, DialogUtils.DialogCallback {
    /**
     * kind selects a switch branch in run and onConfirm.
     */
    public final int kind;

    @Override
    public final void run() {
        // Both branches behave the same: whatever kind holds, run refreshes the session only when
        // its state is not valid, and otherwise does nothing.
        switch (kind) {
            case 0:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refresh();
                }
                break;
            default:
                if (!ApiSession.sessionState.isValid()) {
                    ApiSession.refresh();
                }
                break;
        }

    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 2:
                final int requestCode = ProfileFragment.DEFAULT_REQUEST_CODE;
                break;
            default:
                final int pickImageCode = BookingPaymentFragment.NO_VALUE;
                break;
        }

    }

    public TaskRunnable(int kind) {
        this.kind = kind;
    }
}
