package app.dorrinex.login2;

/**
 * The SDK's account screen, as its presenter sees it.
 */
public interface AccountView {
    void showUserInfo(UserInfoResponse userInfo);
}
