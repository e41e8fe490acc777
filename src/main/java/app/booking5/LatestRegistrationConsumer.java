/*
 * Holds two presenter callbacks chosen by caseId. Case 0 passes a list response to
 * BookingActivity.dispatchHospitals. Any other value handles a failed request for the latest
 * registration by logging it and dispatching a null booking result. Delivery happens only while
 * BookingActivity.isInForeground is true.
 */
package app.booking5;

import app.booking4.BookingActivity;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

public final class LatestRegistrationConsumer implements ThrowingConsumer {
    // Selects which of the presenter callbacks this consumer runs
    public final int caseId;
    public final RegistrationPresenter presenter;

    @Override // app.util.function.ThrowingConsumer
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0: {
                RegistrationPresenter presenter = this.presenter;
                BaseResponse response = (BaseResponse) obj;
                if (BookingActivity.isInForeground) {
                    BookingView view = presenter.view;
                    // The response object must be a ListResponse; its raw list goes on unchecked.
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    ((BookingActivity) view).dispatchHospitals(data);
                }
                return;
            }
            default: {
                RegistrationPresenter presenter = this.presenter;
                Throwable error = (Throwable) obj;
                // The failure is logged before the foreground check, so it is recorded even when
                // the result is dropped.
                AppLogger.tree.w(error, presenter.TAG, new Object[]{"getChiTietDangKyGanNhat throw exception"});
                if (BookingActivity.isInForeground) {
                    ((BookingActivity) presenter.view).dispatchBookingResult(null);
                }
                return;
            }
        }
    }

    public LatestRegistrationConsumer(RegistrationPresenter registrationPresenter, int caseId) {
        this.caseId = caseId;
        this.presenter = registrationPresenter;
    }
}
