package app.login2;

import android.util.Log;

import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebFragment;

import app.callbacks3.TaskDispatcher3;
import app.resource.DorriNexApp;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The SDK's web login: the page itself signs the user in; this presenter trades the auth code of
 * the finished login for the token, and keeps the fingerprint login's saved values.
 */
public final class LoginPresenter implements LoginContract {
    public LoginView view;
    public final LoginRepositoryImpl repository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public LoginPresenter(LoginRepositoryImpl repository) {
        this.repository = repository;
    }

    /** A failed call ends the progress; the page stays so the user can try again. */
    public static void handleError(LoginPresenter presenter, Throwable error) {
        Log.e("DorriNexLogin", Log.getStackTraceString(error));
        if (presenter.view != null) {
            ((DorriNexLoginWebFragment) presenter.view).listener.onPageReady();
        }
    }

    @Override
    public void attachView(LoginView view) {
        this.view = view;
    }

    @Override
    public void loadLoginData() {
        DorriNexLoginWebFragment fragment = (DorriNexLoginWebFragment) view;
        fragment.savedUsername = "DorriNexSDKAlias" + ((DorriNexApp) repository.context.getApplicationContext()).sessionId;
    }

    @Override
    public void loadKeyStoreLogin() {
        ((DorriNexLoginWebFragment) view).encodedPayload = repository.getString("DorriNexDataLogin");
    }

    @Override
    public void saveCookieServerOption(String option) {
        repository.putString("DorriNexCookieServerOption", option);
    }

    @Override
    public void getCookie(GetCookieRequest request) {
        // The screen calls this before attachView, so the view is read only once the answer comes.
        disposables.add(repository.getCookie(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    DorriNexLoginWebFragment fragment = (DorriNexLoginWebFragment) view;
                    fragment.loginWebview.loadUrl(fragment.authorizeUrl);
                }, error -> handleError(this, error)));
    }

    @Override
    public void sendCookie(String cookie, String code) {
        DorriNexLoginWebFragment fragment = (DorriNexLoginWebFragment) view;
        disposables.add(repository.sendCookie(tokenFields(code), cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> fragment.listener.onLoginComplete(), error -> handleError(this, (Throwable) error)));
    }

    @Override
    public void requestToken(String code) {
        disposables.add(repository.requestToken(tokenFields(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskDispatcher3(this, 7), error -> handleError(this, (Throwable) error)));
    }

    @Override
    public void login3G4G() {
        DorriNexLoginWebFragment fragment = (DorriNexLoginWebFragment) view;
        fragment.listener.showProgress();
        disposables.add(repository.login3G4G()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ticket -> fragment.loginWebview.loadUrl(fragment.authorizeUrl), error -> handleError(this, error)));
    }

    /** The token request's fields: the client of the page and its redirect address. */
    public java.util.Map<String, String> tokenFields(String code) {
        DorriNexLoginWebFragment fragment = (DorriNexLoginWebFragment) view;
        return LoginRepositoryImpl.tokenFields(code, fragment.clientId, fragment.clientSecret,
                DorriNexLoginWebFragment.ssoUrl() + "authenticationendpoint/login-mobile-success.jsp");
    }
}
