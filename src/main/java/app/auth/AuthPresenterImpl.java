/*
 * Presenter for the authentication screen. It sends repository requests to the io scheduler and
 * delivers their results on the Android main thread to dispatcher objects built with this
 * presenter. The two static helpers update the attached view with a Snackbar. checkLoginState
 * reads stored login data and picks the biometric screen to show. attachView must be called first,
 * because every view access casts the stored view to DorriNexAuthenticationFragment, and a null or
 * different view fails there.
 */
package app.auth;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.internal.LambdaObserver;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;

import app.callbacks3.ActionDispatcher;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.CallbackDispatcher;
import app.crypto.KeyStoreUtil;
import app.inputcontent.DispatchCallback;
import dorrinex.ErrorResponse2;

/**
 * Casts the attached view to DorriNexAuthenticationFragment, so only that fragment can be attached.
 */
public final class AuthPresenterImpl implements AuthPresenter {
    public AuthView view;
    public AuthRepository repository;

    public AuthPresenterImpl(AuthRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void attachView(AuthView view) {
        this.view = view;
    }

    @Override
    public final void getAuthenticator() {
        // The request runs on the io scheduler and is observed on the main thread, so the handlers
        // may touch views.
        Observable execute = repository.getAuthenticator().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ActionDispatcher actionDispatcher = new ActionDispatcher(this, 2);
        app.dispatch.CallbackDispatcher callback = new app.dispatch.CallbackDispatcher(this, 4);
        // Subscribing starts the request; the returned subscription is not kept.
        execute.subscribe(new LambdaObserver(actionDispatcher, callback));
    }

    /** A failed request shows the fixed connection error until it is dismissed. */
    public static void handleFailure(AuthPresenterImpl presenter, Throwable error) {
        // The trace is printed before the cast, so it is logged even if the cast then throws.
        error.printStackTrace();
        DorriNexAuthenticationFragment fragment = (DorriNexAuthenticationFragment) presenter.view;
        Snackbar.make(fragment.llBackgroudAuthentication, app.resource.StringResources.dorrinex_str_error_connect_server, Snackbar.LENGTH_INDEFINITE).show();
    }

    public static void onAuthenticatorLoaded(AuthPresenterImpl presenter, ErrorResponse2 error) {
        DorriNexAuthenticationFragment fragment = (DorriNexAuthenticationFragment) presenter.view;
        LinearLayout llBackgroudAuthentication = fragment.llBackgroudAuthentication;
        // A duration of 0 is Snackbar.LENGTH_LONG, so the server message disappears by itself,
        // unlike the indefinite error in handleFailure.
        Snackbar.make(llBackgroudAuthentication, error.message, 0).show();
        // Reloads the list through the fragment's own presenter field rather than the presenter
        // argument, so each handled response triggers another getAuthenticator request.
        fragment.presenter.getAuthenticator();
    }

    @Override
    public final void deleteAuthById(int authId) {
        // Same threading as getAuthenticator; the stream carries an ErrorResponse2.
        Observable execute = repository.deleteAuthById(authId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ActionDispatcher2 dispatcher = new ActionDispatcher2(this, 5);
        DispatchCallback callback = new DispatchCallback(this, 4);
        execute.subscribe(new LambdaObserver(dispatcher, callback));
    }

    @Override
    public final void deleteGroupAuthById(String groupId) {
        // Same io-to-main-thread pattern, keyed by the group id string instead of an int.
        Observable execute = repository.deleteGroupAuthById(groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        app.callback2.DispatchCallback successCallback = new app.callback2.DispatchCallback(this, 2);
        CallbackDispatcher errorCallback = new CallbackDispatcher(this, 2);
        execute.subscribe(new LambdaObserver(successCallback, errorCallback));
    }

    @Override
    public final void checkLoginState() {
        AuthView view = this.view;
        // With AuthRepositoryImpl this is an empty string, never null, when nothing is stored.
        String loginData = repository.getLoginData();
        DorriNexAuthenticationFragment fragment = (DorriNexAuthenticationFragment) view;
        // The account id is stored on the fragment before the key check, so it is set even when
        // the check fails.
        fragment.accountId = loginData;
        boolean faceChecked;
        try {
            if (KeyStoreUtil.containsKey(fragment.aliasName)) {
                // Building the decrypt cipher with the stored login data checks that the key is
                // usable. For example, if the key exists but cipher creation throws, the catch
                // sets the flag to false and the setting screen is shown.
                KeyStoreUtil.createDecryptCipher(fragment.aliasName, loginData);
                faceChecked = true;
            } else {
                // Repeats the lookup that has just failed, so this branch gives false unless the
                // key appears between the two calls.
                faceChecked = KeyStoreUtil.containsKey(fragment.aliasName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            faceChecked = false;
        }
        // True shows biometric login; false, including any exception, shows the setting screen.
        if (faceChecked) {
            fragment.showBiometricAuthen();
        } else {
            fragment.showBiometricSetting();
        }
    }
}
