/*
 * Error consumer of a HospitalFeePresenter request: the throwable's stack trace is printed first.
 * If the host flag is set, ApiErrors turns it into one NetworkError that goes to each matching
 * fragment of the presenter's view.
 */
package handlers;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import pritevel.BillHostActivity;
import pritevel.BillListCallback;
import pritevel.HospitalFeePresenter;

/**
 * Failure of the bill list request (BillListBaseFragment): every attached BillListCallback
 * fragment shows the error, while a BillHostActivity is active.
 */
public final class ErrorDispatcher implements ThrowingConsumer {
    public final HospitalFeePresenter presenter;
    public final int kind;

    public ErrorDispatcher(HospitalFeePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
        // With the flag unset nothing reaches the UI; the view cast below happens only past this
        // check.
        if (!BillHostActivity.isActive) {
            return;
        }
        Constants.NetworkError networkError = ApiErrors.getNetworkError((Throwable) error);
        // presenter.view must be a BillHostActivity here, or the cast throws ClassCastException.
        for (Fragment fragment : ((BillHostActivity) presenter.view).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BillListCallback) {
                ((BillListCallback) fragment).onListError(networkError);
            }
        }
    }
}
