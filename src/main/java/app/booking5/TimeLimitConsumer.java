/*
 * Handles the outcomes of a RegistrationPresenter request that is logged as loadGioiHanThoiGian,
 * chosen by kind. kind 0 logs the Throwable and, if BookingActivity is in the foreground,
 * dispatches the mapped NetworkError to the view. Any other kind reads a BaseResponse and, in the
 * foreground, hands its list data through showTimeSlots to each fragment of the activity that
 * implements BookingTimeView. Both paths cast the presenter's view to BookingActivity, so the view
 * must be one.
 */
package app.booking5;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;
import java.util.List;

import app.util.errors.ApiErrors;
import app.booking4.BookingActivity;
import app.util.function.ThrowingConsumer;
import logging.AppLogger;

public final class TimeLimitConsumer implements ThrowingConsumer {
    public final int kind;
    public final RegistrationPresenter presenter;

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                RegistrationPresenter owner = presenter;
                Throwable th = (Throwable) o;
                AppLogger.instance.w(th, owner.TAG, "loadGioiHanThoiGian throw exception");
                ((BookingActivity) (Object) owner.view).getClass();
                boolean inForeground;
                if (BookingActivity.isInForeground) {
                    inForeground = true;
                } else {
                    inForeground = false;
                }

                if (inForeground) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th);
                    ((BookingActivity) (Object) owner.view).dispatchNetworkError(networkError);
                }
                break;
            default:
                owner = presenter;
                BaseResponse baseResponse = (BaseResponse) o;
                ((BookingActivity) (Object) owner.view).getClass();
                if (BookingActivity.isInForeground) {
                    inForeground = true;
                } else {
                    inForeground = false;
                }

                if (inForeground) {
                    ListResponse listResponse = (ListResponse) baseResponse.getObject();
                    BookingView view;
                    ArrayList data;
                    // A missing ListResponse or list yields null data, which is still passed on,
                    // so showTimeSlots must accept null.
                    if (listResponse != null && listResponse.getData() != null) {
                        view = owner.view;
                        data = listResponse.getData();
                    } else {
                        view = owner.view;
                        data = null;
                    }

                    // getFragments lists only fragments added to the activity's own
                    // FragmentManager, so BookingTimeView fragments nested as child fragments
                    // receive nothing.
                    List<Fragment> fragments = ((BookingActivity) view).getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        // Every matching fragment gets the same list, so more than one may update
                        // at once.
                        if (fragment instanceof BookingTimeView) {
                            ((BookingTimeView) fragment).showTimeSlots(data);
                        }
                    }
                }
        }
    }

    public TimeLimitConsumer(RegistrationPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
