/*
 * Handles a failed IotPresenter request. It prints the throwable's stack trace. Only while
 * IotDeviceActivity.isActive is true does it map the throwable to a Constants.NetworkError through
 * ApiErrors and show it on the presenter's view, which is cast to IotDeviceActivity. Mode 0 and
 * every other mode run the same steps.
 */
package app.iot;

import com.briveren.it3.ralvaza.data.Constants;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ErrorConsumer implements ThrowingConsumer {
    public final int mode;
    public final IotPresenter owner;

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                IotPresenter presenter = this.owner;
                // accept expects a Throwable; any other object makes this cast throw
                // ClassCastException.
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                if (IotDeviceActivity.isActive) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th);
                    ((IotDeviceActivity) presenter.view).showNetworkError(networkError);
                }
                return;
            }
            default: {
                IotPresenter presenter = this.owner;
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                if (IotDeviceActivity.isActive) {
                    Constants.NetworkError networkError = ApiErrors.getNetworkError(th);
                    ((IotDeviceActivity) presenter.view).showNetworkError(networkError);
                }
                return;
            }
        }
    }

    public ErrorConsumer(IotPresenter iotPresenter, int i) {
        this.mode = i;
        this.owner = iotPresenter;
    }
}
