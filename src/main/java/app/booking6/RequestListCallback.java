/*
 * Handles both outcomes of an exam request list call. With method 0 the argument is treated as a
 * Throwable, with any other value as a BaseResponse. Nothing reaches the screen unless
 * RegistrationActivity.visible is true, so a response that arrives while the activity is stopped
 * is dropped. presenter.view is cast to RegistrationActivity, so a host of another type throws
 * ClassCastException.
 */
package app.booking6;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauKham;

import java.util.ArrayList;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class RequestListCallback
        implements ThrowingConsumer {

    @Override
    public final void accept(Object o) {
        switch (method) {
            case 0 -> {
                Throwable throwable = (Throwable) o;
                presenter.getClass();
                // The trace is printed whether or not the activity is visible; ApiErrors then
                // turns the throwable into the NetworkError that showError spreads to the
                // fragments.
                throwable.printStackTrace();
                ((RegistrationActivity) presenter.view).getClass();

                if (RegistrationActivity.visible) {
                    RegistrationHost registrationHost = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(throwable);
                    ((RegistrationActivity) registrationHost).showError(networkError);
                }
            }
            default -> {
                BaseResponse baseResponse = (BaseResponse) o;
                ((RegistrationActivity) presenter.view).getClass();

                if (RegistrationActivity.visible) {
                    RegistrationHost registrationHost = presenter.view;
                    // A missing response object becomes an empty list, so each
                    // RegistrationListView gets showRequests with zero items instead of null.
                    ArrayList<YeuCauKham> arrayList = baseResponse.getObject() != null ? ((ListResponse) baseResponse.getObject()).getData() : new ArrayList<>();
                    for (Fragment fragment : ((RegistrationActivity) registrationHost).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof RegistrationListView) {
                            ((RegistrationListView) fragment).showRequests(arrayList);
                        }
                    }
                }
            }
        }
    }

    public final RegistrationPresenter presenter;

    /**
     * kind is stored as method: 0 builds the error consumer, any other value the success consumer.
     */
    public RequestListCallback(final RegistrationPresenter presenter, int kind) {
        super();
        method = kind;
        this.presenter = presenter;
    }
    public final int method;
}
