/*
 * Takes a successful province-list answer of the booking presenter and passes the list to every
 * fragment of the registration activity that implements BookingCallbacks. Answers that arrive
 * while that activity is not started are dropped.
 */
package app.handlers;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

import app.mirovel.BookingCallbacks;
import app.mirovel.BookingPresenter;
import app.mirovel.CovidRegistrationActivity;
import app.util.function.ThrowingConsumer;

/**
 * The province list of the COVID consultation booking: while the registration screen is started
 * it goes to every fragment that shows the booking.
 */
public final class SuccessHandler implements ThrowingConsumer {
    public final BookingPresenter presenter;
    public final int kind;

    public SuccessHandler(BookingPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object response) {
        // The presenter's view is cast to the activity, so it is touched only while the activity
        // reports that it is started.
        if (CovidRegistrationActivity.isStarted) {
            // The response must be a BaseResponse whose object is a ListResponse; any other shape
            // throws ClassCastException here.
            ArrayList provinces = ((ListResponse) ((BaseResponse) response).getObject()).getData();
            for (Fragment fragment : ((CovidRegistrationActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BookingCallbacks) {
                    ((BookingCallbacks) fragment).showProvinces(provinces);
                }
            }
        }
    }
}
