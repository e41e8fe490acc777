/*
 * Receives the Throwable from a failed dangKyKhamOffline call (kind 0) or
 * capNhatTrangThaiThanhToan call (kind 1) and prints its stack trace. Only while
 * PaymentActivity.isStarted is the mapped network error passed on. Kind 0 calls
 * notifyNetworkErrorViews and any other kind calls notifyNetworkErrorListeners.
 */
package app.payment.consumer;

import app.util.errors.ApiErrors;

import app.util.function.ThrowingConsumer;

public final class ErrorReporter implements ThrowingConsumer {
    public final int kind;
    public final AppointmentPresenter presenter;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AppointmentPresenter appointmentPresenter = this.presenter;
                Throwable th = (Throwable) obj;
                appointmentPresenter.getClass();
                th.printStackTrace();
                appointmentPresenter.view.getClass();
                // isStarted is read from the activity class. When it is false, nothing reaches the
                // screen beyond the printed stack trace.
                if (PaymentActivity.isStarted) {
                    appointmentPresenter.view.notifyNetworkErrorViews(ApiErrors.getNetworkError(th));
                    return;
                }
                return;
            default:
                AppointmentPresenter appointmentPresenter2 = this.presenter;
                Throwable th2 = (Throwable) obj;
                appointmentPresenter2.getClass();
                th2.printStackTrace();
                appointmentPresenter2.view.getClass();
                if (PaymentActivity.isStarted) {
                    appointmentPresenter2.view.notifyNetworkErrorListeners(ApiErrors.getNetworkError(th2));
                    return;
                }
                return;
        }
    }

    public ErrorReporter(AppointmentPresenter appointmentPresenter, int kind) {
        this.kind = kind;
        this.presenter = appointmentPresenter;
    }
}
