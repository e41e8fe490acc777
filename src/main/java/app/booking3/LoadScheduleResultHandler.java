/*
 * Handles three OfflineBookingPresenter results, each forwarded to RegisterExamActivity only while
 * the static isStarted flag is true. A loadCauHinhCSYT failure is logged and reported to
 * dispatchSmsParams as a null list. A profile response is unwrapped into a list for
 * deliverProfileResult with a null error, and a booking response is reduced to its first entry for
 * dispatchBookingResponse.
 */
package app.booking3;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.DatLichKhamResponse;

import java.util.ArrayList;

import app.util.function.ThrowingConsumer;
import logging.AppLogger;

// Handles a loadCauHinhCSYT failure (kind 0), a profile list (kind 1) or the latest booking (other kinds)
public final class LoadScheduleResultHandler implements ThrowingConsumer {
    public final int kind;
    public final OfflineBookingPresenter owner;
    public LoadScheduleResultHandler(OfflineBookingPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable error = (Throwable) obj;
                String str_tag = this.owner.tag;
                Object[] message = { "loadCauHinhCSYT throw exception" };
                AppLogger.logger.w(error, str_tag, message);
                ((RegisterExamActivity) this.owner.view).getClass();
                if (RegisterExamActivity.isStarted) {
                    ((RegisterExamActivity) this.owner.view).dispatchSmsParams(null);
                }
                return;

            case 1:
                BaseResponse response = (BaseResponse) obj;
                ((RegisterExamActivity) this.owner.view).getClass();
                if (RegisterExamActivity.isStarted) {
                    // A response whose object is null is delivered as an empty list, whereas
                    // BookingResultHandler's loadData failure passes a null list together with an
                    // error.
                    this.owner.deliverProfileResult(response.getObject() != null ? ((ListResponse) response.getObject()).getData() : new ArrayList(), null);
                }
                return;

            default:
                BaseResponse bookingResponse = (BaseResponse) obj;
                DatLichKhamResponse booking = null;
                // Only the first item of the list is used; a null response, a null object or an
                // empty list each leave booking null, and the activity then receives null.
                if (bookingResponse != null && bookingResponse.getObject() != null) {
                    if (((ListResponse) bookingResponse.getObject()).getData().size() > 0) {
                        booking = (DatLichKhamResponse) ((ListResponse) bookingResponse.getObject()).getData().get(0);
                    }
                }
                ((RegisterExamActivity) this.owner.view).getClass();
                if (RegisterExamActivity.isStarted) {
                    ((RegisterExamActivity) this.owner.view).dispatchBookingResponse(booking);
                }
                return;
        }
    }
}
