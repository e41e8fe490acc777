/*
 * Holds three presenter callbacks in one ThrowingConsumer, chosen by caseId. Case 0 handles a
 * failed hospital list load. Case 1 hands a list response to every attached HospitalListView
 * fragment. Any other value hands the list to BookingActivity.dispatchHospitals. Each branch
 * delivers only while BookingActivity.isInForeground is true, so results that arrive in the
 * background are dropped. presenter.view must be a BookingActivity for the casts to hold.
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

public final class HospitalListConsumer implements ThrowingConsumer {
    // Selects which of the presenter callbacks this consumer runs
    public final int caseId;
    public final RegistrationPresenter presenter;

    @Override // app.util.function.ThrowingConsumer
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0: {
                RegistrationPresenter presenter = this.presenter;
                Throwable error = (Throwable) obj;
                // Logging happens before the foreground check, so the failure is recorded even
                // when nothing is shown.
                AppLogger.tree.w(error, presenter.TAG, new Object[]{"loadDmBenhVien throw exception"});
                if (BookingActivity.isInForeground) {
                    BookingView view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((BookingActivity) view).dispatchNetworkError(networkError);
                }
                return;
            }
            case 1: {
                RegistrationPresenter presenter = this.presenter;
                BaseResponse response = (BaseResponse) obj;
                if (BookingActivity.isInForeground) {
                    BookingView view = presenter.view;
                    // The response object must be a ListResponse; its raw list is passed on
                    // without element checks.
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    // Every matching attached fragment receives the same list; with no match the
                    // data is dropped.
                    for (Fragment fragment : ((BookingActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof HospitalListView) {
                            ((HospitalListView) fragment).showHospitals(data);
                        }
                    }
                }
                return;
            }
            default: {
                RegistrationPresenter presenter = this.presenter;
                BaseResponse response = (BaseResponse) obj;
                if (BookingActivity.isInForeground) {
                    BookingView view = presenter.view;
                    ArrayList data = ((ListResponse) response.getObject()).getData();
                    ((BookingActivity) view).dispatchHospitals(data);
                }
                return;
            }
        }
    }

    /**
     * caseId 0 means failure; 1 and any other value both mean success and differ only in where the
     * list goes.
     */
    public HospitalListConsumer(RegistrationPresenter registrationPresenter, int caseId) {
        this.caseId = caseId;
        this.presenter = registrationPresenter;
    }
}
