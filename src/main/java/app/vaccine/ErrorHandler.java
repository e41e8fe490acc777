/*
 * Routes a failed request's Throwable to the registration screens, choosing the target by the type
 * given at construction. It always prints the stack trace. It converts the error with
 * ApiErrors.getNetworkError and delivers it only while VaccineRegistrationActivity.resumed is
 * true. Type 0 goes to every fragment that is a CatalogCallback; any other type goes to the
 * activity's onNetworkError.
 */
package app.vaccine;

import androidx.fragment.app.Fragment;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.Constants;

public final class ErrorHandler implements ThrowingConsumer {
    public final int type;
    public final VaccineRegistrationPresenter presenter;

    public ErrorHandler(VaccineRegistrationPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) {
        // result must be a Throwable and the presenter's hostView must be a
        // VaccineRegistrationActivity, or the casts throw ClassCastException.
        switch (this.type) {
            case 0:
                VaccineRegistrationPresenter presenter = this.presenter;
                Throwable error = (Throwable) result;
                error.printStackTrace();
                if (VaccineRegistrationActivity.resumed) {
                    BaseCallback callback = presenter.hostView;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    // Walks every fragment the activity's fragment manager currently holds; with
                    // no CatalogCallback among them, the error is dropped after logging.
                    for (Fragment fragment : ((VaccineRegistrationActivity) callback).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CatalogCallback) {
                            ((CatalogCallback) fragment).onCatalogError(networkError);
                        }
                    }
                }
                return;
            default:
                VaccineRegistrationPresenter presenter2 = this.presenter;
                Throwable error2 = (Throwable) result;
                error2.printStackTrace();
                if (VaccineRegistrationActivity.resumed) {
                    BaseCallback callback2 = presenter2.hostView;
                    Constants.NetworkError networkError2 = ApiErrors.getNetworkError(error2);
                    ((VaccineRegistrationActivity) callback2).onNetworkError(networkError2);
                }
                return;
        }
    }
}
