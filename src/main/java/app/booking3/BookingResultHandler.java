/*
 * Receives results from OfflineBookingPresenter's calls and forwards them to RegisterExamActivity
 * only while the static RegisterExamActivity.isStarted flag is true. Kind 0 takes the
 * ThoiGianDatLichParam out of a response and offers it to the activity's fragments. Kind 1 logs a
 * loadData failure and reports it through the presenter's deliverProfileResult with a null result.
 * Any other kind logs a getChiTietDangKyGanNhat failure and passes null to the activity as the
 * booking.
 */
package app.booking3;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianDatLichParam;

import java.util.Iterator;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

// Handles booking-time params (kind 0), a loadData failure (kind 1) or a getChiTietDangKyGanNhat failure (other kinds)
public final class BookingResultHandler implements ThrowingConsumer {
    public final int kind;
    public final OfflineBookingPresenter owner;
    public BookingResultHandler(OfflineBookingPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                ((RegisterExamActivity) this.owner.view).getClass();
                // In kind 0 the flag is checked before the response is unwrapped, so nothing is
                // read while the activity is stopped.
                if (!RegisterExamActivity.isStarted) {
                    return;
                }
                RegisterExamView view = this.owner.view;
                ThoiGianDatLichParam params = (ThoiGianDatLichParam) response.getObject();
                RegisterExamActivity activity = (RegisterExamActivity) view;
                // Three separate passes over the current fragments run in a fixed order:
                // TimeSlotView first, then BookingParamView, then BookingView. A fragment
                // implementing more than one of these interfaces gets onBookingParam once per
                // pass; AppointmentTimeFragment is reached in the first pass.
                Iterator pageItr = activity.getSupportFragmentManager().getFragments().iterator();
                while (pageItr.hasNext()) {
                    Fragment page = (Fragment) pageItr.next();
                    if (page instanceof TimeSlotView) {
                        ((TimeSlotView) page).onBookingParam(params);
                    }
                }
                Iterator pageItr_3 = activity.getSupportFragmentManager().getFragments().iterator();
                while (pageItr_3.hasNext()) {
                    Fragment page = (Fragment) pageItr_3.next();
                    if (page instanceof BookingParamView) {
                        ((BookingParamView) page).onBookingParam(params);
                    }
                }
                Iterator pageItr_4 = activity.getSupportFragmentManager().getFragments().iterator();
                while (pageItr_4.hasNext()) {
                    Fragment page = (Fragment) pageItr_4.next();
                    if (page instanceof BookingView) {
                        ((BookingView) page).onBookingParam(params);
                    }
                }
                return;
            }

            case 1: {
                Throwable error = (Throwable) obj;
                String str_tag = this.owner.tag;
                Object[] message = { "loadData throw exception" };
                AppLogger.logger.w(error, str_tag, message);
                ((RegisterExamActivity) this.owner.view).getClass();
                if (RegisterExamActivity.isStarted) {
                    this.owner.deliverProfileResult(null, ApiErrors.getNetworkError(error));
                }
                return;
            }

            default: {
                Throwable error = (Throwable) obj;
                String str_tag = this.owner.tag;
                Object[] message = { "getChiTietDangKyGanNhat throw exception" };
                AppLogger.logger.w(error, str_tag, message);
                ((RegisterExamActivity) this.owner.view).getClass();
                // A null booking is also what LoadScheduleResultHandler sends for an empty
                // latest-booking list, so dispatchBookingResponse receives the same value for a
                // failure and for no booking.
                if (RegisterExamActivity.isStarted) {
                    ((RegisterExamActivity) this.owner.view).dispatchBookingResponse(null);
                }
            }
        }
    }
}
