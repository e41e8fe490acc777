/*
 * Presenter shared by the pages of the flow. It stores the phone number that ChangePhoneFragment
 * writes and OtpVerifyFragment reads, and login runs a query against the auth service on an IO
 * thread, delivering results on the main thread to handlers built around this presenter.
 * Subscriptions are tracked in one CompositeDisposable.
 */
package account.recovery;

import app.observers.ConsumerObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import reactive.ApiSingle;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.api.request.InstanceHolder;
import app.advisory.CallbackDispatcher;
import app.callbacks2.ResponseHandler;
import app.data.calls.AuthManager;
import app.data.calls.NearbyDeviceQuery;
import app.util.errors.ServiceFactory;

public final class LoginPresenter implements LoginPresenterContract {
    public final LoginViewContract view;
    public CompositeDisposable disposables;
    public String phoneNumber;

    public LoginPresenter(LoginViewContract view) {
        this.view = view;
        disposables = new CompositeDisposable();
        // The view is told about the presenter before phoneNumber is set, so getPhone returns null
        // if called from inside onResult.
        view.onResult(this);
        phoneNumber = "";
    }

    @Override
    public final void start() {
    }

    @Override
    public final void login(String phone, String string) {
        view.setLoading(true);
        // Clearing disposes subscriptions from earlier calls, so only the latest login request
        // stays live.
        disposables.clear();
        AuthManager.getInstance().getClass();
        InstanceHolder.getInstance().getClass();
        NearbyDeviceQuery query = new NearbyDeviceQuery(phone, string, 1);
        ApiSingle asSingle = ServiceFactory.forService(ModuleServiceType.AUTH_SERVICE)
                .flatMap(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ResponseHandler onSuccess = new ResponseHandler(this, 20);
        CallbackDispatcher onError = new CallbackDispatcher(this, 14);
        ConsumerObserver consumer = new ConsumerObserver<>(onSuccess, onError);
        asSingle.subscribe(consumer);
        disposables.add(consumer);
    }

    @Override
    public final String getPhone() {
        return phoneNumber;
    }
}
