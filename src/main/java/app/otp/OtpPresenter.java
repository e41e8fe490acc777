/*
 * Sends a forgot-password OTP request for a phone number through the auth service and routes the
 * response back to the screen. The constructor registers the presenter with the fragment through
 * onResult, so the screen passed in must be a ForgotPasswordBaseFragment. sendotp shows the
 * loader, cancels any earlier request, runs the call on the IO scheduler and delivers the result
 * on the main thread. Two dispatcher objects bound to this presenter handle success and error.
 */
package app.otp;

import app.observers.ConsumerObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import reactive.ApiSingle;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.api.request.InstanceHolder;
import app.data.calls.AuthManager;
import app.data.calls.ProvinceOtpCall;
import app.dispatch2.CallbackDispatcher2;
import app.dispatch2.CallbackDispatcher3;
import app.util.errors.ServiceFactory;

public final class OtpPresenter implements OtpView {
    
    public final OtpScreen view;

    /**
     * Holds only the in-flight OTP request; it is cleared at the start of each sendotp.
     */
    public CompositeDisposable disposables;

    public OtpPresenter(OtpScreen view) {
        this.view = view;
        disposables = new CompositeDisposable();
        ((ForgotPasswordBaseFragment) view).onResult(this);
    }

    @Override
    public final void start() {
        // Noop
    }

    
    
    @Override
    public final void sendotp(String userPhone) {
        ForgotPasswordBaseFragment screen = (ForgotPasswordBaseFragment) view;
        screen.setLoaderState2(1,null);
        screen.showLoader2(null,screen.getString(R.string.dang_tai_du_lieu));
        // clear disposes the previous subscription, so an older response cannot reach the screen
        // after a newer request starts.
        disposables.clear();
        AuthManager.getInstance();
        InstanceHolder.getInstance();
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE)
                .flatMap(new ProvinceOtpCall(userPhone, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerObserver observer = new ConsumerObserver<>(new CallbackDispatcher2(this, 20), new CallbackDispatcher3(this, 15));
        single.subscribe(observer);
        // Tracked here so the next sendotp call can dispose it.
        disposables.add(observer);
    }
}
