/*
 * Handles the successful results of dangKyKhamOffline (kind 0) and capNhatTrangThaiThanhToan (kind
 * 1). Kind 0 casts the BaseResponse payload to MaThanhToan and passes it to
 * dispatchMaThanhToanLoaded, but only while PaymentActivity.isStarted.
 */
package app.payment.consumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;

import app.util.function.ThrowingConsumer;

public final class PaymentResultHandler implements ThrowingConsumer {
    public final int kind;
    public final AppointmentPresenter presenter;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AppointmentPresenter appointmentPresenter = this.presenter;
                BaseResponse baseResponse = (BaseResponse) obj;
                appointmentPresenter.view.getClass();
                if (PaymentActivity.isStarted) {
                    // A payload of any other type throws ClassCastException here.
                    appointmentPresenter.view.dispatchMaThanhToanLoaded((MaThanhToan) baseResponse.getObject());
                    return;
                }
                return;
            default:
                this.presenter.view.getClass();
                boolean started = PaymentActivity.isStarted;
                return;
        }
    }

    public PaymentResultHandler(AppointmentPresenter appointmentPresenter, int kind) {
        this.kind = kind;
        this.presenter = appointmentPresenter;
    }
}
