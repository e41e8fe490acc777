/*
 * Error handlers for two RegistrationPresenter requests, chosen by kind, each taking a Throwable
 * and logging it with owner.TAG. Kind 0 converts the error through ApiErrors and dispatches it to
 * BookingActivity. Any other kind instead puts every BookingInfoView fragment into its empty
 * state. While BookingActivity.isInForeground is false, both kinds only log.
 */
package app.booking5;

import androidx.fragment.app.Fragment;

import app.booking4.BookingActivity;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

public final class ErrorResponseConsumer implements ThrowingConsumer {
    private final int kind;
    private final RegistrationPresenter owner;

    public ErrorResponseConsumer(RegistrationPresenter parent, int k) {
        kind = k;
        owner = parent;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                Throwable throwable = (Throwable) o;
                // The log text names the failed request: loadYeuCauKham here, loadDmBenhVien in
                // the other branch.
                AppLogger.logger.w(throwable, owner.TAG, "loadYeuCauKham throw exception");

                if (BookingActivity.isInForeground) {
                    ((BookingActivity) owner.view).dispatchNetworkError(ApiErrors.getNetworkError(throwable));
                }
                break;
            }
            default: {
                Throwable throwable = (Throwable) o;
                AppLogger.logger.w(throwable, owner.TAG, "loadDmBenhVien throw exception");

                if (BookingActivity.isInForeground) {
                    // Every attached BookingInfoView is notified, not just the visible one.
                    for (Fragment fragment : ((BookingActivity) owner.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof BookingInfoView) {
                            ((BookingInfoView) fragment).showEmptyState();
                        }
                    }
                }
                break;
            }
        }
    }
}
