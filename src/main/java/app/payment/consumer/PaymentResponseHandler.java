/*
 * Consumer that passes a payment request result to the presenter's view, with handlerType choosing
 * the path. Type 0 treats the value as a BaseResponse and sends its object, cast to MaThanhToan,
 * to dispatchMaThanhToanUpdated. Type 1 treats it as a Throwable and reports the mapped network
 * error through notifyNetworkErrorViews. Any other type maps the Throwable the same way but sends
 * it to dispatchPaymentError.
 */
package app.payment.consumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class PaymentResponseHandler implements ThrowingConsumer {
    public final int handlerType;
    public final AppointmentPresenter presenter;

    public PaymentResponseHandler(AppointmentPresenter presenter, int handler) {
        this.handlerType = handler;
        this.presenter = presenter;
    }

    @Override // app.util.function.ThrowingConsumer
    public final void accept(Object obj) {
        switch (this.handlerType) {
            case 0:
                AppointmentPresenter appointmentPresenter = this.presenter;
                BaseResponse baseResponse = (BaseResponse) obj;
                // Every branch checks PaymentActivity.isStarted before touching the view, so
                // results that arrive while it is false are dropped; errors are still printed
                // first.
                if (PaymentActivity.isStarted) {
                    appointmentPresenter.view.dispatchMaThanhToanUpdated((MaThanhToan) baseResponse.getObject());
                }
                return;
            case 1:
                AppointmentPresenter appointmentPresenter2 = this.presenter;
                Throwable error = (Throwable) obj;
                error.printStackTrace();
                if (PaymentActivity.isStarted) {
                    appointmentPresenter2.view.notifyNetworkErrorViews(ApiErrors.getNetworkError(error));
                }
                return;
            default:
                AppointmentPresenter appointmentPresenter3 = this.presenter;
                Throwable error2 = (Throwable) obj;
                error2.printStackTrace();
                if (PaymentActivity.isStarted) {
                    appointmentPresenter3.view.dispatchPaymentError(ApiErrors.getNetworkError(error2));
                }
                return;
        }
    }
}
