/*
 * Logs a failed request's Throwable for a RegistrationPresenter. While the booking activity is in
 * the foreground, it also turns the Throwable into a Constants.NetworkError and passes it to that
 * activity. kind only chooses the log message: 0 tags the failure as loadBacSi and any other value
 * as uploadAnhDinhKem. The reporting steps are the same in both cases.
 */
package app.booking5;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.errors.ApiErrors;
import app.booking4.BookingActivity;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

public final class ErrorReportConsumer implements ThrowingConsumer {
    public final int kind;
    public final RegistrationPresenter presenter;

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                RegistrationPresenter owner = presenter;
                // The argument must be a Throwable and presenter.view must be a BookingActivity,
                // or the casts throw ClassCastException.
                Throwable th = (Throwable) o;
                AppLogger.instance.w(th, owner.TAG, "loadBacSi throw exception");
                ((BookingActivity) (Object) owner.view).getClass();
                boolean inForeground;
                // isInForeground is a static flag on BookingActivity, so the check ignores which
                // view instance is involved; in the background the error is only logged.
                if (BookingActivity.isInForeground) {
                    inForeground = true;
                } else {
                    inForeground = false;
                }

                if (inForeground) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th);
                    ((BookingActivity) (Object) owner.view).dispatchNetworkError(networkError);
                }
                break;
            default:
                owner = presenter;
                th = (Throwable) o;
                AppLogger.instance.w(th, owner.TAG, "uploadAnhDinhKem throw exception");
                ((BookingActivity) (Object) owner.view).getClass();
                if (BookingActivity.isInForeground) {
                    inForeground = true;
                } else {
                    inForeground = false;
                }

                if (inForeground) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th);
                    ((BookingActivity) (Object) owner.view).dispatchNetworkError(networkError);
                }
                break;
        }
    }

    public ErrorReportConsumer(RegistrationPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
