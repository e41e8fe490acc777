/*
 * Error consumer of a PatientRecordPresenter request. It prints the throwable's stack trace. Only
 * while FragmentHostActivity.isActive is set does it reach the host, hide its loader and pass the
 * mapped error to each attached HistoryLoadView fragment.
 */
package errors;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;

import app.allergy.FragmentHostActivity;
import app.allergy.HistoryLoadView;
import app.allergy.PatientRecordPresenter;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

/**
 * Failure of a new allergy (AllergyFormFragment): the loader goes away and the form shows the
 * error.
 */
public final class PresenterErrorHandler implements ThrowingConsumer {
    public final PatientRecordPresenter presenter;
    public final int kind;

    public PresenterErrorHandler(PatientRecordPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
        // The static flag guards the cast and view calls below; when it is false the error is only
        // printed.
        if (!FragmentHostActivity.isActive) {
            return;
        }
        // presenter.view must be a FragmentHostActivity here, or the cast throws
        // ClassCastException.
        FragmentHostActivity host = (FragmentHostActivity) presenter.view;
        host.showLoading(false);
        // Mapped once, so every fragment gets the same NetworkError object.
        Constants.NetworkError networkError = ApiErrors.getNetworkError((Throwable) error);
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryLoadView) {
                ((HistoryLoadView) fragment).onNetworkError(networkError);
            }
        }
    }
}
