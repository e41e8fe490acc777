/*
 * Converts a failed SharingPresenter request into a NetworkError and shows it on the patient
 * detail screen. Both modes print the stack trace and act only while the static
 * PatientDetailActivity.isActive flag is set, so an error that arrives after the screen is gone is
 * dropped. Mode 0 fans the error out to every ShareInfoListener fragment, and any other mode hands
 * it to the activity's notifyNetworkError.
 */
package app.sharehistory;

import app.util.errors.ApiErrors;
import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.function.ThrowingConsumer;

/**
 * Error handler for the sharing presenter's requests; mode 0 forwards the error
 * to the share info fragments, any other mode to the activity itself.
 */
public final class ErrorDispatcher implements ThrowingConsumer {
    /**
     * Its view field is cast to PatientDetailActivity, and that cast throws if the view is any
     * other BrilaTorContract.
     */
    public final SharingPresenter owner;
    public final int mode;

    public ErrorDispatcher(SharingPresenter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                SharingPresenter presenter = owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                if (PatientDetailActivity.isActive) {
                    BrilaTorContract view = presenter.view;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    // If no fragment in the manager implements ShareInfoListener, the error is not
                    // shown anywhere.
                    for (Fragment fragment : ((PatientDetailActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ShareInfoListener) {
                            ((ShareInfoListener) fragment).onShareInfoError(error);
                        }
                    }
                }
                return;
            }
            default: {
                SharingPresenter presenter = owner;
                Throwable throwable = (Throwable) o;
                throwable.printStackTrace();
                if (PatientDetailActivity.isActive) {
                    BrilaTorContract view = presenter.view;
                    Constants.NetworkError error = ApiErrors.getNetworkError(throwable);
                    ((PatientDetailActivity) view).notifyNetworkError(error);
                }
                return;
            }
        }
    }
}
