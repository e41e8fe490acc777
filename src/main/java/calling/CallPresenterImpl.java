/*
 * Sends call requests and end-of-call notices through DoctorRequests, running each request on the
 * ProviderRegistry scheduler and delivering the reply on the Android main thread. The presenter
 * registers itself with its view when it is built. Both operations share one DisposableBag that is
 * emptied before each new request.
 */
package calling;

import com.briveren.it3.ralvaza.data.model.call.CallRequestBody;

import app.data.calls.DoctorRequests;

import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.ErrorHandler;
import app.callbacks3.LocationPermissionCallback;

import app.kyc.registry.ProviderRegistry;

import app.observers.ConsumerObserver;

import reactive.ApiSingle;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.disposables.DisposableBag;


public final class CallPresenterImpl implements CallPresenter {
    public final CallView view;

    public DisposableBag disposables;

    public CallPresenterImpl(CallView view) {
        this.view = view;
        this.disposables = new DisposableBag();
        // Hands this presenter back to the view, so the view's field is set through onResult
        // before the constructor returns.
        view.onResult(this);
    }

    @Override
    public final void start() {
    }

    @Override
    public final void endCall(String callSession) {
        disposables.clear();
        ApiSingle request = DoctorRequests.getInstance().getDistrict(callSession)
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        // The reply is not used; errors are only logged.
        ConsumerObserver observer = new ConsumerObserver<>(response -> { }, new ErrorHandler(12));
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void requestCall(String registrationId, String xnUserCode) {
        // Emptying the bag first means this request replaces whatever an earlier request or
        // endCall left in it.
        disposables.clear();
        ApiSingle request = DoctorRequests.getInstance()
                .callDoctor(new CallRequestBody(registrationId, xnUserCode))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        // Success and failure both go to callbacks that are given this presenter, and they run on
        // the main thread.
        ConsumerObserver observer = new ConsumerObserver<>(new LocationPermissionCallback(this, 13), new CallbackDispatcher2(this, 12));
        request.subscribe(observer);
        disposables.add(observer);
    }
}
