/*
 * Receives the Throwable from a failed presenter request and prints its stack trace. Only while
 * PaymentActivity.isStarted does it pass the result of ApiErrors.getNetworkError to the activity.
 * Kind 0, used by datLichTaiKham, calls notifyNetworkErrorViews; any other kind, such as 1 from
 * traCuuCauHinhCsyt, calls notifyNetworkErrorListeners.
 */
package app.payment.consumer;

import app.util.errors.ApiErrors;

import app.util.function.ThrowingConsumer;

public final class ErrorHandler implements ThrowingConsumer {
    public final int kind;
    public final AppointmentPresenter presenter;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AppointmentPresenter appointmentPresenter = this.presenter;
                // An argument that is not a Throwable fails this cast with ClassCastException.
                Throwable th = (Throwable) obj;
                appointmentPresenter.getClass();
                th.printStackTrace();
                appointmentPresenter.view.getClass();
                // isStarted is a static field of the activity class, not state of this presenter's
                // view. When it is false, the error is only logged.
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

    public ErrorHandler(AppointmentPresenter appointmentPresenter, int kind) {
        this.kind = kind;
        this.presenter = appointmentPresenter;
    }
}
