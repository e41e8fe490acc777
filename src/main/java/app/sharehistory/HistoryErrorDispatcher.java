/*
 * Reports a failed SharingPresenter history request as a NetworkError on the patient detail
 * screen. Each mode prints the stack trace and does nothing unless the static
 * PatientDetailActivity.isActive flag is set, so late failures are silently dropped. Mode 0 passes
 * the error to onHistoryError of every ShareHistoryListener fragment, and any other mode lets the
 * activity report it through notifyNetworkError.
 */
package app.sharehistory;

import app.util.errors.ApiErrors;
import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.function.ThrowingConsumer;

/**
 * Error handler for the sharing presenter; mode 0 forwards the error to the
 * share history fragments, any other mode to the activity itself.
 */
public final class HistoryErrorDispatcher implements ThrowingConsumer {
    /**
     * Source of the view, which is cast to PatientDetailActivity; a view of any other type makes
     * that cast throw.
     */
    public final SharingPresenter owner;
    public final int mode;

    public HistoryErrorDispatcher(SharingPresenter owner, int mode) {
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
                    // Only fragments implementing ShareHistoryListener are told; with none
                    // present, the error is lost.
                    for (Fragment fragment : ((PatientDetailActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ShareHistoryListener) {
                            ((ShareHistoryListener) fragment).onHistoryError(error);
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
