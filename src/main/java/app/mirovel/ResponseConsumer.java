/*
 * Delivers a successful booking response to every fragment of the booking activity that implements
 * BookingCallbacks. Kind 0 treats the payload as a payment result and calls onPaymentCompleted;
 * any other kind reads a ThoiGianDatLichParam and passes it to showSlotParam. Nothing is delivered
 * unless CovidRegistrationActivity.isStarted is true, and presenter.view must be that activity for
 * the cast to succeed.
 */
package app.mirovel;

import androidx.fragment.app.Fragment;

import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

public final class ResponseConsumer implements ThrowingConsumer {

    public final int kind;
    public final BookingPresenter presenter;

    @Override
    public final void accept(Object data) {
        switch (kind) {
            case 0: {
                BaseResponse result = (BaseResponse) data;
                if (CovidRegistrationActivity.isStarted) {
                    // The payment object is only cast, not passed on; a payload of another type
                    // makes the cast throw ClassCastException.
                    MaThanhToan payment = (MaThanhToan) result.getObject();
                    // getFragments lists only fragments of the activity's own manager; child
                    // fragments nested inside them are not visited.
                    for (Fragment fragment : ((CovidRegistrationActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof BookingCallbacks) {
                            ((BookingCallbacks) fragment).onPaymentCompleted();
                        }
                    }
                }
                return;
            }
            default: {
                BaseResponse result = (BaseResponse) data;
                if (CovidRegistrationActivity.isStarted) {
                    ThoiGianDatLichParam slotParam = (ThoiGianDatLichParam) result.getObject();
                    for (Fragment fragment : ((CovidRegistrationActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof BookingCallbacks) {
                            ((BookingCallbacks) fragment).showSlotParam(slotParam);
                        }
                    }
                }
                return;
            }
        }
    }

    public ResponseConsumer(BookingPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
