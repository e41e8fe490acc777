package app.handlers;

import app.booking4.BookingActivity;
import app.booking5.RegistrationPresenter;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

/**
 * A failed request of the booking presenter: logged, and shown while the booking screen is in
 * front.
 */
public final class CallbackDispatcher implements ThrowingConsumer {
    public final RegistrationPresenter presenter;
    public final int kind;

    public CallbackDispatcher(RegistrationPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        AppLogger.logger.w((Throwable) error, presenter.TAG, "getListProfile throw exception");
        if (BookingActivity.isInForeground) {
            ((BookingActivity) presenter.view).dispatchNetworkError(ApiErrors.getNetworkError((Throwable) error));
        }
    }
}
