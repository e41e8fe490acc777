/*
 * Handles both outcomes of the booking-time request made by RegistrationPresenter, chosen by kind.
 * Kind 0 takes a Throwable, logs it and sends a network error to the activity. Any other kind
 * takes a BaseResponse whose object is a ThoiGianDatLichParam. Both paths act only while
 * BookingActivity.isInForeground is true, though kind 0 still logs in the background.
 */
package app.booking5;

import androidx.fragment.app.Fragment;

import app.booking4.BookingActivity;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;
import logging.AppLogger;

public final class DmBenhResponseConsumer implements ThrowingConsumer {
    private final int kind;
    private final RegistrationPresenter owner;

    public DmBenhResponseConsumer(RegistrationPresenter parent, int k) {
        kind = k;
        owner = parent;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                Throwable throwable = (Throwable) o;
                AppLogger.logger.w(throwable, owner.TAG, "loadDmBenh throw exception");
                if (BookingActivity.isInForeground) {
                    ((BookingActivity) owner.view).dispatchNetworkError(ApiErrors.getNetworkError(throwable));
                }
                break;
            }

            default: {
                BaseResponse response = (BaseResponse) o;
                if (BookingActivity.isInForeground) {
                    // response.getObject() must be a ThoiGianDatLichParam, or the cast throws.
                    ThoiGianDatLichParam data = (ThoiGianDatLichParam) response.getObject();
                    // Every attached fragment implementing BookingTimeView, BookingView2 or
                    // BookingInfoView receives the data. A fragment implementing more than one of
                    // them receives it once per interface.
                    for (Fragment fragment : ((BookingActivity) owner.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof BookingTimeView) {
                            ((BookingTimeView) fragment).showBookingTime(data);
                        }
                        if (fragment instanceof BookingView2) {
                            ((BookingView2) fragment).showBookingTime(data);
                        }
                        if (fragment instanceof BookingInfoView) {
                            ((BookingInfoView) fragment).showBookingTime(data);
                        }
                    }
                }

                break;
            }
        }
    }
}
