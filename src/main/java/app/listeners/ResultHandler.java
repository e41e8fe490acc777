/*
 * Result consumer for MainActivity. Branch 0 treats the value as a Throwable: it prints it, sets
 * the loader to state 2 and passes any mapped network error to handleNetworkError. Any other
 * branch sets the loader to state 1 and reports success by calling handleChangePasswordResult with
 * null.
 */
package app.listeners;

import com.briveren.it3.ralvaza.data.Constants;

import app.base.BaseActivity;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

/**
 * Handler phản hồi kết quả.
 */
public final class ResultHandler implements ThrowingConsumer {
    public final int branch;
    public final MainActivity owner;

    public ResultHandler(MainActivity owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public void accept(Object var) {
        switch (this.branch) {
            case 0: {
                BaseActivity activity = this.owner;
                Throwable error = (Throwable) var;
                error.printStackTrace();
                activity.setLoaderState(2, null);
                Constants.NetworkError networkError = ApiErrors.getNetworkError(error);
                activity.setLoaderState(2, null);
                // getNetworkError may yield null, in which case nothing further is shown.
                if (networkError != null) {
                    activity.handleNetworkError(networkError, true);
                }
                return;
            }
            default:
                this.owner.setLoaderState(1, null);
                this.owner.handleChangePasswordResult(null);
                return;
        }
    }
}
