/*
 * Sends the phone-change requests for an OtpActivity. Callers first store the current number, new
 * number, password and OTP code through the setters. Each request method then shows the loader,
 * clears earlier subscriptions from the bag, and builds a call from the stored values and the
 * access token. It subscribes with result callbacks delivered on the Android main thread. register
 * and confirmAccount send the same ChangePhoneOtpCall to the account service and differ only in
 * their callbacks, while verifyOtp adds the OTP and goes to the auth service.
 */
package app.otp2;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.api.request.ChangePhoneNumberCall;
import app.api.request.ChangePhoneOtpCall;
import app.api.request.InstanceHolder;
import app.callbacks3.ActionDispatcher;
import app.callbacks3.MultiCallback;
import app.callbacks3.TaskDispatcher3;
import app.callbacks3.UiCallbackHandler;
import app.data.calls.AuthManager;
import app.dispatch.CallbackDispatcher;
import app.kyc.registry.ProviderRegistry;
import reactive.ApiSingle;
import app.rx.internal.CallbackSingleObserver;
import reactive.disposable.DisposableBag;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.errors.ServiceFactory;

public final class OtpPresenterImpl implements OtpPresenter {
    public final OtpView view;
    public DisposableBag disposables;

    /**
     * These start empty and are replaced by the setters; ChangePhoneFragment passes normalized
     * phone numbers.
     */
    public String currentPhone;
    public String newPhone;
    public String password;
    public String otpCode;

    /**
     * The view must be an OtpActivity: the constructor casts it and hands itself back through
     * onResult, which throws ClassCastException for any other OtpView.
     */
    public OtpPresenterImpl(OtpView view) {
        this.view = view;
        this.disposables = new DisposableBag();
        this.currentPhone = "";
        this.newPhone = "";
        this.password = "";
        this.otpCode = "";

        ((OtpActivity) view).onResult(this);
    }

    /**
     * Called on every activity resume; does nothing.
     */
    @Override
    public final void start() {

    }

    @Override
    public final void register() {
        ((OtpActivity) view).showLoading(true);

        // Observers from earlier requests are cleared from the bag before this one is added.
        disposables.clear();

        AuthManager manager = AuthManager.getInstance();
        String phone = currentPhone;
        String newPhoneNumber = newPhone;
        String pwd = password;
        String token = AuthManager.getInstance().getAccessToken();
        // The getClass results are unused; these calls fail, with NullPointerException, only when
        // the instance is null.
        manager.getClass();
        InstanceHolder.getInstance().getClass();
        // Arguments go in the order current number, new number, password, token.
        ChangePhoneOtpCall call = new ChangePhoneOtpCall(phone, newPhoneNumber, pwd, token);
        ApiSingle service = ServiceFactory.forService(ModuleServiceType.ACCOUNT_SERVICE);
        ApiSingle chainedCall = service.call(call);
        ApiSingle withRegistry = chainedCall.withRegistry(ProviderRegistry.registry);
        // Results are observed on the main thread so the callbacks can update the activity's
        // views.
        ApiSingle single = withRegistry.observeOn(AndroidSchedulers.mainThread());
        MultiCallback onSuccess = new MultiCallback(this, 16);
        UiCallbackHandler onError = new UiCallbackHandler(this, 20);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void verifyOtp() {
        ((OtpActivity) view).showLoading(true);

        disposables.clear();

        AuthManager manager = AuthManager.getInstance();
        String otp = otpCode;
        String phone = currentPhone;
        String newPhoneNumber = newPhone;
        String pwd = password;
        String token = AuthManager.getInstance().getAccessToken();
        manager.getClass();
        InstanceHolder.getInstance().getClass();
        // This call takes the token first and the OTP before the password, unlike
        // ChangePhoneOtpCall.
        ChangePhoneNumberCall call = new ChangePhoneNumberCall(token, phone, newPhoneNumber, otp, pwd);
        ApiSingle service = ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE);
        ApiSingle chainedCall = service.call(call);
        ApiSingle withRegistry = chainedCall.withRegistry(ProviderRegistry.registry);
        ApiSingle single = withRegistry.observeOn(AndroidSchedulers.mainThread());
        ActionDispatcher onSuccess = new ActionDispatcher(this, 19);
        CallbackDispatcher onError = new CallbackDispatcher(this, 16);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void confirmAccount() {
        ((OtpActivity) view).showLoading(true);

        disposables.clear();

        AuthManager manager = AuthManager.getInstance();
        String phone = currentPhone;
        String newPhoneNumber = newPhone;
        String pwd = password;
        String token = AuthManager.getInstance().getAccessToken();
        manager.getClass();
        InstanceHolder.getInstance().getClass();
        // Same request as register, answered by different success and error callbacks.
        ChangePhoneOtpCall call = new ChangePhoneOtpCall(phone, newPhoneNumber, pwd, token);
        ApiSingle service = ServiceFactory.forService(ModuleServiceType.ACCOUNT_SERVICE);
        ApiSingle chainedCall = service.call(call);
        ApiSingle withRegistry = chainedCall.withRegistry(ProviderRegistry.registry);
        ApiSingle single = withRegistry.observeOn(AndroidSchedulers.mainThread());
        TaskDispatcher3 onSuccess = new TaskDispatcher3(this, 30);
        accountlink.CallbackDispatcher onError = new accountlink.CallbackDispatcher(this, 17);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void setCurrentPhone(String value) {
        this.currentPhone = value;
    }

    @Override
    public final void setNewPhone(String value) {
        this.newPhone = value;
    }

    @Override
    public final void setPassword(String value) {
        this.password = value;
    }

    @Override
    public final void setOtpCode(String value) {
        this.otpCode = value;
    }

    @Override
    public final void dispose() {
        // Ends the observers held in the bag; called from OtpActivity.onDestroy.
        disposables.dispose();
    }
}
