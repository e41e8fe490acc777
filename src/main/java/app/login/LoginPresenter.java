/*
 * Runs the login screen's network requests as Rx chains and routes their results back to the
 * screen. Each request works on a background scheduler, is observed on the Android main thread,
 * and wraps its success and error callbacks in a ConsumerObserver added to the shared
 * DisposableBag. The three login paths first dispose every AuthRequests service and clear the bag,
 * so a new attempt replaces a pending one. The fingerprint request only clears the bag, while
 * device registration and the statistics call add to it without clearing. The constructor links
 * presenter and screen in both directions.
 */
package app.login;

import com.briveren.it3.ralvaza.data.model.account.AccountQLHK;
import com.briveren.it3.ralvaza.data.model.call.DeviceInfo;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.util.errors.ServiceFactory;

import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.data.calls.DoctorRequests;
import app.data.calls.DefaultInstanceHolder;
import app.api.request.InstanceHolder;
import app.network.AuthRequests;

import app.callbacks3.DismissAction;
import app.callbacks3.ErrorHandler;
import app.callbacks3.LoginResponseMapper;
import app.callbacks3.ResultMapper;
import app.callbacks3.ResponseHandler;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.TaskDispatcher2;
import app.callbacks3.TaskDispatcher3;
import app.callbacks3.UiCallbackHandler;
import app.callbacks3.ActionDispatcher;
import app.actions.ConfirmAction;

import reactive.ApiObservable;
import reactive.MappedObservable;
import app.observers.ConsumerObserver;
import app.rx.disposable.DisposableBag;
import reactive.ApiSingle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.schedulers.BackgroundSchedulers;

import accountlink.AccountLinkCallback;
import app.dispath.StatisticCallback;
import app.inputcontent.DispatchCallback;
import responses.ResponseUnwrapper;

import app.callback2.CallbackDispatcher;
import app.callback2.PatientTaskCallback;

/**
 * Login Presenter
 */
public final class LoginPresenter implements LoginView {

    public final LoginPresenterContract view;
    public DisposableBag disposables;

    public LoginPresenter(LoginScreen view) {
        this.disposables = new DisposableBag();
        this.view = view;
        // The back-reference lets the screen's click handlers call this presenter as soon as
        // construction ends.
        view.presenter = this;
    }

    @Override
    public void start() {
    }

    @Override
    public void dispose() {
        // Cancels the subscriptions tracked in the bag.
        this.disposables.dispose();
    }

    @Override
    public void onTokenReceived(String code, String refreshToken) {
        LoginScreen screen = (LoginScreen) view;
        // Loader state 1 and the message are shown on loadingLayout, the same view the fragment
        // uses as its submit button.
        screen.setLoaderState2(1, screen.loadingLayout);
        screen.showLoader2(screen.loadingLayout, "đăng nhập...");
        AuthRequests.disposeAllService();

        disposables.clear();
        AuthManager instance = AuthManager.getInstance();
        InstanceHolder.getInstance().getClass();
        // The code and refresh token pass through PatientTaskCallback, the AuthManager step and
        // TaskDispatcher2, in that order. The steps run on the registry scheduler and their result
        // is delivered on the main thread.
        ApiObservable source = ServiceFactory
                .forService(ModuleServiceType.AUTH_SERVICE)
                .flatMap(new PatientTaskCallback(2, code, refreshToken))
                .flatMap(new CallbackDispatcher(instance, 3))
                .flatMap(new TaskDispatcher2(18))
                .subscribeOn(BackgroundSchedulers.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(source, new ResponseHandler(18));
        // Success goes to TaskDispatcher3 and failure goes to AccountLinkCallback, and both hold
        // this presenter.
        ConsumerObserver observer = new ConsumerObserver<>(new TaskDispatcher3(this, 18), new AccountLinkCallback(this, 16));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void onAccountLinked(String phone, String password) {
        // The fragment has already trimmed and normalized the phone. The password arrives as
        // typed.
        LoginScreen screen = (LoginScreen) view;
        screen.setLoaderState2(1, screen.loadingLayout);
        screen.showLoader2(screen.loadingLayout, "đăng nhập...");
        AuthRequests.disposeAllService();
        disposables.clear();
        ApiObservable source = AuthManager.getInstance().login(phone, password)
                .subscribeOn(BackgroundSchedulers.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(source, new LoginResponseMapper(21));
        // LoginErrorHandler kind 0 reports a network error to the screen only while the fragment
        // is still added.
        ConsumerObserver observer = new ConsumerObserver<>(new CallbackDispatcher(this, 15), new LoginErrorHandler(this, 0));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void showFingerprintPrompt() {
        // Unlike the login paths, this clears the bag without disposing the AuthRequests services
        // or showing a loader.
        disposables.clear();
        DoctorRequests.getInstance().getClass();
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.DOCTOR_SERVICE).flatMap(new TaskDispatcher2(7))
                .subscribeOn(BackgroundSchedulers.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerObserver observer = new ConsumerObserver<>(new TaskDispatcher(19), new ErrorHandler(16));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void registerDevice(DeviceInfo deviceInfo) {
        DoctorRequests.getInstance().getClass();
        // The bag isn't cleared here, so this request runs alongside whatever login chain is
        // tracked. Its errors use LoginErrorHandler kind 1, which toasts a non-empty message.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.DOCTOR_SERVICE)
                .flatMap(new CallbackDispatcher(deviceInfo, 4))
                .subscribeOn(BackgroundSchedulers.registry).observeOn(AndroidSchedulers.mainThread());
        ConsumerObserver observer = new ConsumerObserver<>(new ResponseUnwrapper(21), new LoginErrorHandler(this, 1));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void statisticLogin() {
        AccountManager.getInstance().getClass();
        // The bag isn't cleared here either. DismissAction appears both as a chain step (6) and as
        // the error handler (26).
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.ACCOUNT_SERVICE)
                .flatMap(new ConfirmAction(2))
                .flatMap(new DismissAction(6))
                .subscribeOn(BackgroundSchedulers.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerObserver observer = new ConsumerObserver<>(new StatisticCallback(this, 15),
                new DismissAction(26));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void dangNhapQLHK(AccountQLHK account) {
        AuthRequests.disposeAllService();
        disposables.clear();
        // The holder is created on first use and reused after that.
        if (DefaultInstanceHolder.instance == null) {
            DefaultInstanceHolder.instance = new DefaultInstanceHolder();
        }
        DefaultInstanceHolder.instance.getClass();
        ApiObservable source = ServiceFactory.forService(ModuleServiceType.AUTH_QLHK_SERVICE)
                .flatMap(new DispatchCallback(account, 7))
                .subscribeOn(BackgroundSchedulers.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(source, new ResultMapper(22));
        // Success goes to UiCallbackHandler and failure goes to ActionDispatcher, and both hold
        // this presenter.
        ConsumerObserver observer = new ConsumerObserver<>(new UiCallbackHandler(this, 19), new ActionDispatcher(this, 18));
        single.subscribe(observer);
        disposables.add(observer);
    }
}
