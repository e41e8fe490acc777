/*
 * Presenter for the terms screen, which hands itself to the view on construction and runs two
 * asynchronous requests. loadTermsOfType shows the loader and starts a catalog-service call for
 * the chosen type. acceptTerms clears earlier subscriptions and starts an account-service call.
 * Both chains run on the io scheduler, deliver on the Android main thread and pass through a
 * mapping step. Each ends in a CallbackSingleObserver whose success and error handlers are built
 * with this presenter. Every observer is kept in subscriptions after subscribing.
 */
package app.terms;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.util.errors.ServiceFactory;

import app.data.calls.AccountManager;
import app.data.calls.TermsCall;
import app.data.calls.CatalogRequestBuilder;

import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.ItemMapper;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiCallback;
import app.callbacks3.ResultFilter;
import app.callbacks3.TaskDispatcher2;
import app.callbacks3.TaskDispatcher3;
import app.callbacks3.UiCallbackHandler;

import app.session.ApiSession;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import reactive.ApiObservable;
import reactive.MappedObservable;

import reactive.ApiSingle;

import app.rx.internal.CallbackSingleObserver;

import disposables.DisposableBag;

public final class TermsPresenterImpl implements TermsView {

	public DisposableBag subscriptions;
    public final TermsPresenter view;

    /**
     * view.onResult(this) is what sets the fragment's presenter field, so the view can use it as
     * soon as this constructor returns.
     */
    public TermsPresenterImpl(TermsPresenter view) {
        this.view = view;
        DisposableBag disposable = new DisposableBag();
        this.subscriptions = disposable;
        view.onResult(this);
    }

    @Override
    public final void loadTermsOfType(boolean paymentOnly) {
        ApiSession.prepare();
        ((TermsFragmentBase) this.view).showLoading(true);
        CatalogRequestBuilder.getInstance().getClass();
        // TermsCall carries the flag into the catalog request; the scheduler pair keeps network
        // work off the UI thread while results arrive where the fragment's views can be touched.
        ApiObservable onMainThread = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE).map(new TermsCall(paymentOnly)).map(new ListMapper(7)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ItemMapper successTransformer = new ItemMapper(16);
        ApiSingle transformed = new MappedObservable<>(onMainThread, successTransformer);
        MultiCallback onSuccess = new MultiCallback(this, 11);
        UiCallbackHandler onError = new UiCallbackHandler(this, 13);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        // Subscribing starts the request, and the observer is then recorded in the bag.
        transformed.subscribe(observer);
        this.subscriptions.add(observer);
    }

    @Override
    public final void acceptTerms() {
        ApiSession.prepare();
        // Subscriptions collected so far, including a pending terms load, are cleared before the
        // accept request is started.
        this.subscriptions.clear();
        AccountManager.getInstance().getClass();
        // Same threading as the terms load, so the success and error handlers also run on the main
        // thread.
        ApiObservable onMainThread = ServiceFactory.forService(ModuleServiceType.ACCOUNT_SERVICE).map(new ItemMapper(4)).map(new ResultFilter(8)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        TaskDispatcher2 successTransformer = new TaskDispatcher2(16);
        ApiSingle transformed = new MappedObservable<>(onMainThread, successTransformer);
        CallbackDispatcher2 onSuccess = new CallbackDispatcher2(this, 13);
        TaskDispatcher3 onError = new TaskDispatcher3(this, 26);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        transformed.subscribe(observer);
        this.subscriptions.add(observer);
    }

    /** The terms are loaded when the view asks for a type, so starting sends no request. */
    @Override
    public final void start() {
    }
}
