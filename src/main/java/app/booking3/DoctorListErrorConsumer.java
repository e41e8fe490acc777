/*
 * Handles errors from OfflineBookingPresenter calls, with kind choosing the branch. Kind 0 logs
 * the Throwable under holder.tag and shows the mapped network error on RegisterExamActivity. Any
 * other kind passes the mapped error to holder.deliverProfileResult with null for the result.
 */
package app.booking3;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.Constants;
import logging.AppLogger;

public final class DoctorListErrorConsumer implements ThrowingConsumer {
    public final int kind;
    public final OfflineBookingPresenter holder;

    public DoctorListErrorConsumer(OfflineBookingPresenter holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override public final void accept(Object o) {
        switch (kind) {
            case 0: {
                Throwable t = (Throwable) o;
                // The log is written before the isStarted check, so it is kept even when the view
                // is not updated.
                AppLogger.logger.w(t, holder.tag, "loadDmBacSi throw exception");
                if (RegisterExamActivity.isStarted) {
                    Constants.NetworkError error = ApiErrors.getNetworkError(t);
                    ((RegisterExamActivity) holder.view).showNetworkError(error);
                }
                return;
            }
            default: {
                Throwable t = (Throwable) o;
                // Errors that arrive while RegisterExamActivity.isStarted is false are dropped.
                if (RegisterExamActivity.isStarted) {
                    holder.deliverProfileResult(null, ApiErrors.getNetworkError(t));
                }
            }
        }
    }
}
