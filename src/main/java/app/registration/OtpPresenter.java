/*
 * Drives the network requests of the OTP registration flow. Each request shows the activity's
 * loader and builds a reactive chain on the service that ServiceFactory looks up. The chain runs
 * on ProviderRegistry.registry and delivers its result on the Android main thread to a success
 * handler and an error handler. Those handlers are wrapped in a ConsumerObserver, which is added
 * to the shared disposables bag after the bag is cleared. The view passed in must be a
 * SmsOtpActivity, because the constructor and the request methods cast it.
 */
package app.registration;

import app.api.request.InstanceHolder;
import app.api.request.RegisterCall;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.ServiceQueryFunction;
import app.data.calls.UpdateProfileCall;
import app.dispatch.CallbackDispatcher;
import inputcontent.InputDispatchCallback;
import app.kyc.registry.ProviderRegistry;
import app.callback2.ResponseMapper;
import responses.DispatchCallback;
import app.util.errors.ServiceFactory;

import app.callbacks3.ActionDispatcher;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.DismissAction;
import app.callbacks3.LocationPermissionCallback;
import app.callbacks3.MultiCallback;
import app.callbacks3.ResponseHandler;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.TaskDispatcher2;
import app.callbacks3.UiCallbackHandler;

import app.observers.ConsumerObserver;

import com.briveren.it3.ralvaza.data.model.auth.ConfirmAccountBody;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.session.ApiSession;
import reactive.ApiSingle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import disposables.DisposableBag;
import responses.ResponseUnwrapper;
import reactive.ApiObservable;
import reactive.MappedObservable;

public final class OtpPresenter implements OtpView {
    public final AccountManager otpStore;
    public final AuthManager sessionStore;
    public final OtpViewHost view;
    public final DisposableBag disposables;

    public OtpPresenter(OtpViewHost view) {
        // The singletons are fetched once here; CatalogRequestBuilder.getInstance() is called and
        // its result discarded.
        AccountManager otpStore = AccountManager.getInstance();
        this.otpStore = otpStore;
        AuthManager sessionStore = AuthManager.getInstance();
        this.sessionStore = sessionStore;
        CatalogRequestBuilder.getInstance();
        // The constructor also writes itself into the activity's presenter field, which fragments
        // such as PersonalInfoFragment read.
        this.view = view;
        ((SmsOtpActivity) view).presenter = this;
        DisposableBag compositeDisposable = new DisposableBag();
        this.disposables = compositeDisposable;
    }

    @Override
    public void dispose() {
        // SmsOtpActivity.onDestroy calls this, so the observers held in the bag are released along
        // with the screen.
        this.disposables.dispose();
    }

    @Override
    public void login(String username, String password, String deviceCode, boolean rememberLogin) {
        SmsOtpActivity view = (SmsOtpActivity) this.view;
        // The loader goes up before the request, and LoginResultConsumer lowers it on success.
        view.showLoading(true);
        ApiSession.prepare();
        // Clearing before subscribing leaves only this call's observer in the bag, which is added
        // at the end.
        this.disposables.clear();
        InstanceHolder.getInstance();
        // Register call on the auth service: subscribeOn moves the network work to the registry
        // scheduler, and observeOn brings the result back to the main thread, where the handlers
        // touch views.
        ApiObservable request = ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE)
                .flatMap(new RegisterCall(username, password, deviceCode))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());

        ResponseUnwrapper unwrapper = new ResponseUnwrapper(20);
        ApiSingle mapped = new MappedObservable<>(request, unwrapper);

        // Carries the login inputs so that, on success, the second page's fragment receives
        // password, deviceCode and rememberLogin.
        LoginResultConsumer resultConsumer = new LoginResultConsumer(this, username, password, deviceCode, rememberLogin);
        LocationPermissionCallback errorHandler = new LocationPermissionCallback(this, 17);
        ConsumerObserver observer = new ConsumerObserver<>(resultConsumer, errorHandler);
        mapped.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public void confirmAccount(String sessionId, String otp, String description, boolean isRegister) {
        SmsOtpActivity view = (SmsOtpActivity) this.view;
        view.showLoading(true);
        ApiSession.prepare();
        this.disposables.clear();
        // The body takes sessionId, otp and isRegister; description reaches only the
        // ResponseMapper stage.
        ConfirmAccountBody confirmAccountBody = new ConfirmAccountBody(sessionId, otp, isRegister);
        InstanceHolder.getInstance();
        // Four flatMap stages run in order: the first sends the confirmation, and the next three
        // follow it, two of them built with this presenter. The output then passes through
        // TaskDispatcher before the observer sees it.
        ApiObservable request = ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE)
                .flatMap(new CallbackDispatcher(confirmAccountBody, 8))
                .flatMap(new DismissAction(22))
                .flatMap(new ResponseMapper(this, sessionId, description, 2))
                .flatMap(new DispatchCallback(this, 13))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        TaskDispatcher resultMapper = new TaskDispatcher(17);
        ApiSingle mapped = new MappedObservable<>(request, resultMapper);

        ActionDispatcher2 actionDispatcher2 = new ActionDispatcher2(this, 18);
        InputDispatchCallback inputDispatcher = new InputDispatchCallback(this, 22);
        ConsumerObserver observer = new ConsumerObserver<>(actionDispatcher2, inputDispatcher);
        mapped.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public void register(String fullName, String email, String phone, String address, String birthday, String gender) {
        SmsOtpActivity view = (SmsOtpActivity) this.view;
        view.showLoading(true);
        ApiSession.prepare();
        this.disposables.clear();

        // The profile update goes to the account service rather than the auth service used by the
        // other requests. Its reply is unwrapped and passed through ResponseHandler before
        // TaskDispatcher2.
        ApiObservable queryObserver = ServiceFactory.forService(ModuleServiceType.ACCOUNT_SERVICE)
                .flatMap(new UpdateProfileCall(fullName, email, phone, address, birthday, gender))
                .flatMap(new ResponseUnwrapper(3))
                .flatMap(new ResponseHandler(17))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        TaskDispatcher2 replyPreResultReader = new TaskDispatcher2(15);
        ApiSingle convertQueryResultReader = new MappedObservable<>(queryObserver, replyPreResultReader);

        accountlink.CallbackDispatcher ackRegister2 = new accountlink.CallbackDispatcher(this, 14);
        MultiCallback multiCallback = new MultiCallback(this, 13);
        ConsumerObserver observer = new ConsumerObserver<>(ackRegister2, multiCallback);
        convertQueryResultReader.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public void sendOtp(String phone) {
        ((SmsOtpActivity) this.view).showLoader(null, "đang gửi otp...");
        // The loader is shown with showLoader and its own message instead of showLoading, and no
        // ApiSession.prepare() call is made first.
        this.disposables.clear();
        InstanceHolder.getInstance();
        // This chain is subscribed directly, with no MappedObservable step.
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE)
                .flatMap(new ServiceQueryFunction(phone, 3))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());

        UiCallbackHandler handler = new UiCallbackHandler(this, 15);
        ActionDispatcher errorHandler = new ActionDispatcher(this, 14);

        ConsumerObserver observer = new ConsumerObserver<>(handler, errorHandler);
        request.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Empty, although SmsOtpActivity calls it on every onResume.
     */
    @Override
    public void start() {
    }
}
