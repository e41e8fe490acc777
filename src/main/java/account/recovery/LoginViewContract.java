/*
 * View side of the flow: error display, loading state and an activity check, plus the
 * ResultCallback that receives the presenter.
 */
package account.recovery;

import app.base.ResultCallback;

import com.briveren.it3.ralvaza.data.Constants;

public interface LoginViewContract extends ResultCallback<LoginPresenterContract> {
    void showError(Constants.NetworkError networkError);

    boolean isActive();

    void setLoading(boolean isShow);
}
