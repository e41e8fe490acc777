/*
 * Holds three presenter callbacks chosen by caseId. Cases 0 and 1 are failure paths: each logs its
 * own message, converts the throwable with ApiErrors.getNetworkError and sends the result to
 * BookingActivity.dispatchNetworkError. Any other value reads the latest registration from a list
 * response and sends it to dispatchBookingResult. Results reach the activity only while
 * BookingActivity.isInForeground is true.
 */
package app.booking5;

import app.booking4.BookingActivity;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.DatLichKhamResponse;

import java.util.List;

public final class RegistrationResponseConsumer implements ThrowingConsumer {
    // Selects which of the presenter callbacks this consumer runs
    public final int caseId;
    public final RegistrationPresenter presenter;

    @Override // app.util.function.ThrowingConsumer
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0: {
                RegistrationPresenter presenter = this.presenter;
                Throwable error = (Throwable) obj;
                AppLogger.tree.w(error, presenter.TAG, new Object[]{"loadDmKhoaKhamHis throw exception"});
                if (BookingActivity.isInForeground) {
                    BookingView view = presenter.view;
                    // The throwable is converted only when it will be delivered.
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((BookingActivity) view).dispatchNetworkError(networkError);
                }
                return;
            }
            case 1: {
                RegistrationPresenter presenter = this.presenter;
                Throwable error = (Throwable) obj;
                AppLogger.tree.w(error, presenter.TAG, new Object[]{"loadDmBenhVien throw exception"});
                if (BookingActivity.isInForeground) {
                    BookingView view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((BookingActivity) view).dispatchNetworkError(networkError);
                }
                return;
            }
            default: {
                RegistrationPresenter presenter = this.presenter;
                BaseResponse response = (BaseResponse) obj;
                // Unlike the other success paths, the list is unpacked before the foreground
                // check, so a response that is not a ListResponse throws even in the background.
                List data = ((ListResponse) response.getObject()).getData();
                // Only the first element is used. A null or empty list passes null to
                // dispatchBookingResult.
                DatLichKhamResponse latestRegistration = data != null && data.size() > 0 ? (DatLichKhamResponse) data.get(0)
                        : null;
                // The registration is computed either way, but it is only delivered while the
                // activity is in the foreground.
                if (BookingActivity.isInForeground) {
                    ((BookingActivity) presenter.view).dispatchBookingResult(latestRegistration);
                }
                return;
            }
        }
    }

    public RegistrationResponseConsumer(RegistrationPresenter registrationPresenter, int caseId) {
        this.caseId = caseId;
        this.presenter = registrationPresenter;
    }
}
