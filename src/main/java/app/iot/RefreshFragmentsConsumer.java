/*
 * Consumer for a refresh call's outcome. Kind 0 treats the value as a Throwable, prints it and
 * shows the mapped network error. Any other kind treats the value as a BaseResponse and, when it
 * is non-null, calls onRefreshStart on each attached fragment that implements IndexDataListener.
 * Both paths act only while IotDeviceActivity.isActive is set.
 */
package app.iot;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class RefreshFragmentsConsumer implements ThrowingConsumer {

    public final int kind;
    public final IotPresenter owner;

    @Override
    public final void accept(Object value) {
        // Here kind 0 is the error path, the reverse of ListFragmentsConsumer and
        // ListResponseHandler, where kind 0 handles the response.
        switch (this.kind) {
            case 0: {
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
                BaseResponse response = (BaseResponse) value;
                // Only a null response is filtered out. Its contents are never read, so any
                // non-null response starts the refresh in the listening fragments.
                if (IotDeviceActivity.isActive && response != null) {
                    for (Fragment fragment : ((IotDeviceActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof IndexDataListener) {
                            ((IndexDataListener) fragment).onRefreshStart();
                        }
                    }
                }
            }
        }
    }

    public RefreshFragmentsConsumer(IotPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

}
