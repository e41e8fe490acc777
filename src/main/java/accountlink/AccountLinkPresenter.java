/*
 * Presenter contract for account-link screens: each request method starts a call whose result
 * reaches the callback given to attachView.
 */
package accountlink;

import app.callback.BaseCallback;

public interface AccountLinkPresenter {

    void getListAccoutLink();

    void checkAccountLink(AccountLinkRequest accountLinkRequest);

    void loadServices();

    void deleteAccountLink(String accessToken);

    void updateFromAccoutLink(AccountLinkDataInfo accountLinkDataInfo);

    void attachView(BaseCallback callback);
    void destroy();
}
