/*
 * Takes a failed booking's Throwable, prints its stack trace, and acts only if
 * VaccineRegistrationActivity.resumed is true. It turns the error into a network-error value and
 * casts the presenter's host view to the registration activity. Then it updates every
 * VaccinationFragment attached to that activity's fragment manager.
 */
package app.vaccine;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

/**
 * Failure of a vaccination booking: while the registration screen is in front the booking step
 * gets its button back and the error is shown.
 */
public final class RegistrationErrorHandler implements ThrowingConsumer {
    public final VaccineRegistrationPresenter presenter;
    public final int kind;

    public RegistrationErrorHandler(VaccineRegistrationPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        ((Throwable) error).printStackTrace();
        // When the screen is not resumed, the error goes no further than the printed stack trace.
        if (VaccineRegistrationActivity.resumed) {
            Constants.NetworkError networkError = ApiErrors.getNetworkError((Throwable) error);
            // The presenter's host view must be a VaccineRegistrationActivity, or this cast
            // throws.
            VaccineRegistrationActivity activity = (VaccineRegistrationActivity) presenter.hostView;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof VaccinationFragment) {
                    VaccinationFragment booking = (VaccinationFragment) fragment;
                    // Passes state 2, where the success handler passes 1, together with the save
                    // button.
                    booking.setLoaderState2(2, booking.btnLuu);
                    booking.handleNetworkError2(networkError, false);
                }
            }
        }
    }
}
