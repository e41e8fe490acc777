package app.dorrinex.login2;

import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;
import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebFragment;
import com.briveren.egov.dorrinex.sdk.network.DorriNexTmdbWebService;

import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.TaskDispatcher3;
import app.login2.LoginRepositoryImpl;
import app.resource.BaseApplication;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The account screen that a finished web login opens: the login's auth code is traded for the
 * token, whose access token then reads the user's info.
 */
public final class AccountPresenterImpl {
    public AccountView view;
    public final DorriNexTmdbWebService tmdbService;
    public final BaseApplication application;
    public UserInfoResponse userInfo;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public AccountPresenterImpl(DorriNexTmdbWebService tmdbService, BaseApplication application) {
        this.tmdbService = tmdbService;
        this.application = application;
    }

    public void attachView(AccountView view) {
        this.view = view;
    }

    public void loadAccount(String code, String clientId, String clientSecret) {
        disposables.add(tmdbService.getTokenUser(LoginRepositoryImpl.tokenFields(code, clientId, clientSecret,
                        DorriNexLoginWebFragment.ssoUrl() + "authenticationendpoint/login-mobile-success.jsp"))
                .flatMap(token -> {
                    application.tokenResponse = (DorriNexTokenResponse) token;
                    return tmdbService.getUserinfor(application.tokenResponse.accessToken);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    userInfo = info;
                    view.showUserInfo(info);
                }, new TaskDispatcher3(this, 4)));
    }

    /** The user's info goes to the SDK's caller as a sticky event; the session's token is dropped. */
    public void logout() throws Exception {
        if (userInfo != null) {
            new CallbackDispatcher2(this, 3).accept(userInfo);
        }
    }
}
