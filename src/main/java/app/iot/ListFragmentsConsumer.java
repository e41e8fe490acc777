/*
 * Consumer whose kind, fixed at construction, picks its job. Kind 0 takes a BaseResponse that
 * wraps a ListResponse and passes its data list to every attached fragment that implements
 * ListResultCallback. Any other kind takes a Throwable, prints it and shows a network error. Both
 * paths act only while IotDeviceActivity.isActive is set, and the presenter's view must be an
 * IotDeviceActivity.
 */
package app.iot;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ListFragmentsConsumer implements ThrowingConsumer {

    public final int kind;
    public final IotPresenter owner;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                IotPresenter presenter = this.owner;
                BaseResponse response = (BaseResponse) value;
                // While the activity is inactive, the result is dropped without any callback.
                if (IotDeviceActivity.isActive) {
                    ArrayList data;
                    IotDetailView view;
                    // A null response, a null wrapped object or a null data list all lead to
                    // fragments receiving null. They are still called, just without a list.
                    if (response != null && response.getObject() != null
                            && ((ListResponse) response.getObject()).getData() != null) {
                        view = presenter.view;
                        data = ((ListResponse) response.getObject()).getData();
                    } else {
                        view = presenter.view;
                        data = null;
                    }

                    // Walks the fragments currently held by the activity's support fragment
                    // manager. Fragments that do not implement ListResultCallback are skipped.
                    for (Fragment fragment : ((IotDeviceActivity) view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ListResultCallback) {
                            ((ListResultCallback) fragment).onListLoaded(data);
                        }
                    }
                }
            }
            return;
            default: {
                IotPresenter presenter = this.owner;
                // The value is cast to Throwable, so a response passed to a consumer whose kind is
                // not 0 throws ClassCastException.
                Throwable error = (Throwable) value;
                error.printStackTrace();
                if (IotDeviceActivity.isActive) {
                    IotDetailView view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((IotDeviceActivity) view).showNetworkError(networkError);
                }
            }
        }
    }

    public ListFragmentsConsumer(IotPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

}
