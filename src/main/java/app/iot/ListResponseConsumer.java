/*
 * Receives the outcome of an IotPresenter request, routed by mode. In mode 0 the object is a
 * Throwable: it is printed and, while IotDeviceActivity.isActive is true, mapped through ApiErrors
 * and shown on the activity. In every other mode the object is a BaseResponse wrapping a
 * ListResponse, whose data list goes to the activity's fragments. While the activity is not
 * active, neither path touches the view.
 */
package app.iot;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

import java.util.ArrayList;

public final class ListResponseConsumer implements ThrowingConsumer {
    /**
     * 0 selects error handling; any other value selects list delivery.
     */
    public final int mode;
    public final IotPresenter owner;

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                IotPresenter presenter = this.owner;
                // In mode 0 a non-Throwable object makes this cast fail.
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                if (IotDeviceActivity.isActive) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th);
                    ((IotDeviceActivity) presenter.view).showNetworkError(networkError);
                }
                return;
            }
            // Other modes pass the response's data list (the provinces) to every attached fragment
            // that implements RegionListListener.
            default: {
                IotPresenter presenter = this.owner;
                // The response may be null here; the check below turns that into a null list.
                BaseResponse baseResponse = (BaseResponse) obj;
                if (IotDeviceActivity.isActive) {
                    ArrayList data;
                    // The list becomes null when the response, its object or its data is missing,
                    // so showProvinces must accept null.
                    if (baseResponse != null && baseResponse.getObject() != null
                            && ((ListResponse) baseResponse.getObject()).getData() != null) {
                        data = ((ListResponse) baseResponse.getObject()).getData();
                    } else {
                        data = null;
                    }
                    // Fragments are looked up when the response arrives, so only those attached at
                    // that moment receive the list. If none implements RegionListListener, the
                    // data is dropped.
                    for (Fragment fragment : ((IotDeviceActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof RegionListListener) {
                            ((RegionListListener) fragment).showProvinces(data);
                        }
                    }
                }
                return;
            }
        }
    }

    public ListResponseConsumer(IotPresenter iotPresenter, int i) {
        this.mode = i;
        this.owner = iotPresenter;
    }
}
