/*
 * Error handler for the presenter's network calls, run as the failure half of an observer. Every
 * mode logs the throwable. Then, only while the registration activity is resumed, it converts the
 * throwable to a network error and hands it to the host view's onNetworkError. Mode 0 is the one
 * fetchVaccinations wires in.
 */
package app.vaccine;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ErrorConsumer implements ThrowingConsumer {
    public final int mode;
    public final VaccineRegistrationPresenter presenter;

    @Override
    public final void accept(Object value) {
        switch(this.mode) {
            case 0:
                VaccineRegistrationPresenter listPresenter = this.presenter;
                Throwable listError = (Throwable) value;
                // Calling getClass makes a null presenter fail here with a NullPointerException.
                listPresenter.getClass();
                listError.printStackTrace();
                ((VaccineRegistrationActivity) listPresenter.hostView).getClass();
                // Errors that arrive after the activity has left the resumed state are only
                // printed to the log.
                if (VaccineRegistrationActivity.resumed) {
                    Constants.NetworkError listNetworkError = ApiErrors.getNetworkError(listError);
                    ((VaccineRegistrationActivity) listPresenter.hostView).onNetworkError(listNetworkError);
                }
                break;
            default:
                VaccineRegistrationPresenter updatePresenter = this.presenter;
                Throwable updateError = (Throwable) value;
                updatePresenter.getClass();
                updateError.printStackTrace();
                ((VaccineRegistrationActivity) updatePresenter.hostView).getClass();
                if (VaccineRegistrationActivity.resumed) {
                    Constants.NetworkError updateNetworkError = ApiErrors.getNetworkError(updateError);
                    ((VaccineRegistrationActivity) updatePresenter.hostView).onNetworkError(updateNetworkError);
                }
        }

    }

    public ErrorConsumer(VaccineRegistrationPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }
}
