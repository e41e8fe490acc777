/*
 * Fetches a list from the service that ServiceFactory returns for
 * ModuleServiceType.PATIENT_SERVICE and hands the outcome to a view that must be a
 * TransactionHistoryBaseFragment. showLoading builds the chain: two map steps, subscription on
 * ProviderRegistry.registry, observation on the Android main thread, then a MappedObservable
 * wrapper. Success goes to a CallbackDispatcher and failure to ResponseHandler kind 0, which reads
 * this presenter's view field.
 */
package app.callbacks2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.actions.ConfirmAction;
import app.callbacks3.CallbackDispatcher;
import app.callbacks3.DetailMapper;
import app.alnomex.DeviceRemoveHandler;
import reactive.disposable.DisposableBag;
import app.kyc.registry.ProviderRegistry;
import reactive.ApiObservable;
import reactive.MappedObservable;
import app.observers.ConsumerObserver;
import app.session.ApiSession;
import reactive.ApiSingle;
import app.util.errors.ServiceFactory;

public final class DataPresenter implements TransactionHistoryPresenter {
    public final TransactionHistoryContract view;
    public DisposableBag disposables;

    /**
     * The view must be a TransactionHistoryBaseFragment or the cast throws; the constructor also
     * registers this presenter with it through onResult.
     */
    public DataPresenter(TransactionHistoryContract transactionHistoryContract) {
        this.view = transactionHistoryContract;
        this.disposables = new DisposableBag();
        ((TransactionHistoryBaseFragment) transactionHistoryContract).onResult(this);
    }

    @Override
    public final void showLoading() {
        ApiSession.prepare();
        // Earlier subscriptions are cleared from the bag before a new request starts.
        this.disposables.clear();
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).map(new DetailMapper(12)).map(new ConfirmAction(9)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        DeviceRemoveHandler deviceRemoveHandler = new DeviceRemoveHandler(2);
        ApiSingle single = new MappedObservable<>(observable, deviceRemoveHandler);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 22);
        // Kind 0 picks the error branch of ResponseHandler.accept, which casts its target back to
        // DataPresenter.
        ResponseHandler responseHandler = new ResponseHandler(this, 0);
        ConsumerObserver observer = new ConsumerObserver<>(callbackDispatcher, responseHandler);
        single.subscribe(observer);
        // Adding the observer lets the next showLoading call clear it from the bag.
        this.disposables.add(observer);
    }

    @Override
    public final void start() {
    }
}
