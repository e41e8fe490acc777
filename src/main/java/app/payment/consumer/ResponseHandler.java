/*
 * Handles the successful results of datLichTaiKham (kind 0) and traCuuCauHinhCsyt (any other
 * kind). Both branches do nothing unless PaymentActivity.isStarted.
 */
package app.payment.consumer;

import androidx.fragment.app.Fragment;

import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;

import java.util.ArrayList;

public final class ResponseHandler implements ThrowingConsumer {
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
                    // Kind 0 hands the MaThanhToan payload to the activity, like
                    // PaymentResultHandler kind 0.
                    appointmentPresenter.view.dispatchMaThanhToanLoaded((MaThanhToan) baseResponse.getObject());
                    return;
                }
                return;
            default:
                AppointmentPresenter appointmentPresenter2 = this.presenter;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                appointmentPresenter2.view.getClass();
                if (!PaymentActivity.isStarted) {
                    return;
                }
                PaymentActivity paymentActivity = appointmentPresenter2.view;
                // The payload must be a ListResponse whose data is an ArrayList; any other List
                // implementation fails this cast.
                ArrayList arrayList = (ArrayList) ((ListResponse) baseResponse2.getObject()).getData();
                // The same list instance goes to every attached fragment that implements
                // PaymentView, in the fragment manager's order. With no such fragment attached,
                // the list is dropped.
                for (Fragment fragment : paymentActivity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof PaymentView) {
                        ((PaymentView) fragment).onEnableSmsList(arrayList);
                    }
                }
                return;
        }
    }

    public ResponseHandler(AppointmentPresenter appointmentPresenter, int kind) {
        this.kind = kind;
        this.presenter = appointmentPresenter;
    }
}
