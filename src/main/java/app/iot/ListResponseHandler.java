/*
 * Consumer whose kind chooses its job. Kind 0 unpacks a BaseResponse holding a ListResponse and
 * sends the total element count and the data list to IotDeviceActivity.dispatchListUpdate. Kind 1
 * and every other kind treat the value as a Throwable, print it and show the mapped network error.
 * Nothing happens while IotDeviceActivity.isActive is false.
 */
package app.iot;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ListResponseHandler implements ThrowingConsumer {

    public final int kind;
    public final IotPresenter owner;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                IotPresenter presenter = this.owner;
                BaseResponse response = (BaseResponse) value;
                if (IotDeviceActivity.isActive) {
                    // If the response, its object or its data list is missing, both arguments
                    // become null, even when a total element count was present.
                    if (response != null && response.getObject() != null
                            && ((ListResponse) response.getObject()).getData() != null) {
                        IotDetailView view = presenter.view;
                        // The count stays a string as returned by the response and is passed
                        // through without parsing.
                        String totalElement = ((ListResponse) response.getObject()).getTotalElement();
                        ArrayList data = ((ListResponse) response.getObject()).getData();
                        ((IotDeviceActivity) view).dispatchListUpdate(totalElement, data);
                    } else {
                        ((IotDeviceActivity) presenter.view).dispatchListUpdate(null, null);
                    }
                }
            }
            return;
            // Kind 1 and the default branch do the same thing, so any kind other than 0 handles an
            // error.
            case 1: {
                IotPresenter presenter = this.owner;
                Throwable error = (Throwable) value;
                error.printStackTrace();
                if (IotDeviceActivity.isActive) {
                    IotDetailView view = presenter.view;
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                    ((IotDeviceActivity) view).showNetworkError(networkError);
                }
            }
            return;
            default: {
                IotPresenter presenter = this.owner;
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

    public ListResponseHandler(IotPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

}
