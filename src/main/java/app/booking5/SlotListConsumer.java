/*
 * Holds three presenter callbacks chosen by caseId, connecting slot loading to BookingTimeView
 * fragments. Case 0 sends a slot list to showTimeSlots on every attached BookingTimeView. Case 1
 * sends a list response to BookingActivity.dispatchHospitals. Any other value logs a failed slot
 * load, converts it with ApiErrors.getNetworkError and calls showBookingError on every attached
 * BookingTimeView. All delivery is skipped unless BookingActivity.isInForeground is true.
 */
package app.booking5;

import androidx.fragment.app.Fragment;

import app.booking4.BookingActivity;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

public final class SlotListConsumer implements ThrowingConsumer {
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
                    // The raw list is passed on unchecked, so its elements must be GioKham for the
                    // receiving fragment.
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    // Every attached BookingTimeView fragment gets the list. If none is attached, the
                    // data goes nowhere.
                    for (Fragment fragment : ((BookingActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof BookingTimeView) {
                            ((BookingTimeView) fragment).showTimeSlots(data);
                        }
                    }
                }
                return;
            }
            case 1: {
                RegistrationPresenter presenter = this.presenter;
                BaseResponse response = (BaseResponse) obj;
                if (BookingActivity.isInForeground) {
                    BookingView view = presenter.view;
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    ((BookingActivity) view).dispatchHospitals(data);
                }
                return;
            }
            default: {
                RegistrationPresenter presenter = this.presenter;
                Throwable error = (Throwable) obj;
                // Logged before the foreground check, so the failure is recorded even when no
                // fragment is told.
                AppLogger.tree.w(error, presenter.TAG, new Object[]{"loadGioKham throw exception"});
                if (BookingActivity.isInForeground) {
                    BookingView view = presenter.view;
                    // Converted once and the same value is shared by every matching fragment, each
                    // of which then clears its grid.
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    for (Fragment fragment : ((BookingActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof BookingTimeView) {
                            ((BookingTimeView) fragment).showBookingError(networkError);
                        }
                    }
                }
                return;
            }
        }
    }

    public SlotListConsumer(RegistrationPresenter registrationPresenter, int caseId) {
        this.caseId = caseId;
        this.presenter = registrationPresenter;
    }
}
