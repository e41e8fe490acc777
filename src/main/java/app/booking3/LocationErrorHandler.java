/*
 * Error consumer for two presenter loads that orderIndex tells apart: 0 logs a loadQuanHuyen
 * failure and reports through onNetworkError, and any other value logs a loadGioKham failure and
 * reports through dispatchNetworkError. Both convert the Throwable with ApiErrors.getNetworkError
 * and reach the RegisterExamActivity only while isStarted is true; otherwise only the log entry is
 * made.
 */
package app.booking3;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

import com.briveren.it3.ralvaza.data.Constants;

public final class LocationErrorHandler implements ThrowingConsumer {
    public final OfflineBookingPresenter registerPresenter;
    public final int orderIndex;

    public LocationErrorHandler(OfflineBookingPresenter registerPresenter, int orderIndex) {
        this.orderIndex = orderIndex;
        this.registerPresenter = registerPresenter;
    }

    @Override
    public void accept(Object arg) {
        switch (this.orderIndex) {
            default:
                AppLogger.instance.w((Throwable)arg, this.registerPresenter.tag, "loadGioKham throw exception");
                if (RegisterExamActivity.isStarted) {
                    // Logging has already happened by this point, so a stopped activity still
                    // leaves a log entry.
                    Constants.NetworkError networkError = ApiErrors.getNetworkError((Throwable) arg);
                    ((RegisterExamActivity)this.registerPresenter.view).dispatchNetworkError(networkError);
                    return;
                }
                break;
            case 0:
                AppLogger.instance.w((Throwable)arg, this.registerPresenter.tag, "loadQuanHuyen throw exception");
                if (RegisterExamActivity.isStarted) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError((Throwable) arg);
                    ((RegisterExamActivity)this.registerPresenter.view).onNetworkError(networkError);
                    return;
                }
                break;
        }
    }
}
