/*
 * Implements BrilaTorPresenter by storing two catalogs through plain setters and getters and by
 * sending the screen's requests. Every request method follows one pattern. It calls
 * ApiSession.ensureActive and SupportRequestBuilder.getInstance, then builds a chain on the
 * QLHK_SERVICE entry that maps through a request object and then a mapper. The chain runs on
 * ProviderRegistry.registry and is observed on the main thread. A ConsumerObserver holding a
 * success handler and an error handler, both given this presenter, is subscribed and then added to
 * the shared disposables.
 */
package app.sharehistory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import responses.ResponseUnwrapper;
import app.callback2.DispatchCallback;
import app.callback2.ListenerCallback;
import app.callback2.QlhkLoadHandler;
import app.callbacks3.DetailMapper;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiCallback;
import app.callbacks3.MultiTaskHandler;
import app.callbacks3.ResponseHandler;
import app.callbacks3.ResultMapper;
import app.callbacks3.TaskDispatcher;
import app.data.calls.CatalogQuery;
import app.data.calls.ProvinceOtpCall;
import app.data.calls.HistoryQuery;
import app.data.calls.MiscServiceCall;
import app.data.calls.ProfileQuery;
import app.data.calls.SupportRequestBuilder;
import app.dispatch2.CallbackDispatcher2;
import app.kyc.registry.ProviderRegistry;
import reactive.disposable.DisposableBag;
import reactive.ApiObservable;
import reactive.MappedObservable;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;

/**
 * Presenter quản lý nghiệp vụ chia sẻ lịch sử khám bệnh.
 * Giữ tham chiếu đến hai danh mục.
 */
public final class SharingPresenter implements BrilaTorPresenter {

    /**
     * The constructor casts this to PatientDetailActivity, so any other BrilaTorContract
     * passed in fails with a ClassCastException.
     */
    public final BrilaTorContract view;
    /**
     * Each request method adds its observer here after subscribing; loadHoSo is the only one that
     * clears it first.
     */
    public final DisposableBag disposables;
    /**
     * Set by setRecordCatalog and read by getRecordCatalog; catalogB plays the same role for the
     * shared catalog.
     */
    public Catalog catalogA;
    public Catalog catalogB;

    public SharingPresenter(BrilaTorContract view) {
        this.view = view;
        ((PatientDetailActivity) view).onResult(this);
        this.disposables = new DisposableBag();
    }

    // region implement interface

    @Override
    public void setRecordCatalog(Catalog catalog) {
        this.catalogA = catalog;
    }

    @Override
    public void setSharedCatalog(Catalog catalog) {
        this.catalogB = catalog;
    }

    @Override
    public Catalog getRecordCatalog() {
        return catalogA;
    }

    @Override
    public Catalog getSharedCatalog() {
        return catalogB;
    }

    @Override
    public void setSharingStatus(String tenTinh, String id) {
        // Both calls are made for their effect before the chain is built; their results are
        // discarded.
        ApiSession.ensureActive();
        SupportRequestBuilder.getInstance();

        // When called from ChiaSeHistoryFragment.loadData, tenTinh holds the converted from-date
        // and id holds the to-date.
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .map(new HistoryQuery(tenTinh, id, 0))
                .map(new MultiTaskHandler(8))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(observable, new ResponseUnwrapper(26));
        // This observer differs from xoaYBa's only in its kind, 0 here and 1 there, passed to the
        // same handler classes.
        ConsumerObserver observer = new ConsumerObserver<>(
                new HistoryResponseHandler(this, 0),
                new HistoryErrorDispatcher(this, 0)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void xoaYBa(String text) {
        ApiSession.ensureActive();
        SupportRequestBuilder.getInstance();

        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .map(new ProvinceOtpCall(text, 1))
                .map(new ResultMapper(18))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(observable, new ResponseUnwrapper(27));
        ConsumerObserver observer = new ConsumerObserver<>(
                new HistoryResponseHandler(this, 1),
                new HistoryErrorDispatcher(this, 1)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void xoaYBaChiaSe(String text) {
        ApiSession.ensureActive();
        SupportRequestBuilder.getInstance();

        // ActionCallback calls this after the user confirms, passing the record's Long id as its
        // decimal string.
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .map(new CatalogQuery(text, 4))
                .map(new ListMapper(15))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(observable, new TaskDispatcher(28));
        ConsumerObserver observer = new ConsumerObserver<>(
                new app.callbacks2.ResponseHandler(this, 8),
                new ErrorDispatcher(this, 1)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void dungChiaSe(String d) {
        ApiSession.ensureActive();
        SupportRequestBuilder.getInstance();

        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .map(new MiscServiceCall(d, 2))
                .map(new TaskDispatcher(12))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(observable, new ResponseHandler(22));
        ConsumerObserver observer = new ConsumerObserver<>(
                new CallbackDispatcher(this, 0),
                new accountlink.CallbackDispatcher(this, 24)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadHoSo(int type) {
        ApiSession.ensureActive();
        // Unlike the other requests, this one empties the shared disposables bag before its new
        // observer is added.
        disposables.clear();
        SupportRequestBuilder.getInstance();

        // The chain is used as the single directly, without the MappedObservable wrapper the other
        // requests add.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .map(new ProfileQuery(type))
                .map(new ListMapper(12))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerObserver observer = new ConsumerObserver<>(
                new MultiCallback(this, 25),
                new CallbackDispatcher2(this, 2)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void chiaSeLichSu(LichSuChiaSe lichSuChiaSe) {
        ApiSession.ensureActive();
        SupportRequestBuilder.getInstance();

        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .map(new app.callback2.CallbackDispatcher(lichSuChiaSe, 7))
                .map(new MultiTaskHandler(11))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(observable, new DetailMapper(22));
        ConsumerObserver observer = new ConsumerObserver<>(
                new app.dispatch.CallbackDispatcher(this, 28),
                new DispatchCallback(this, 29)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadDsYBa(int type, String text, String date, String d2) {
        ApiSession.ensureActive();
        SupportRequestBuilder.getInstance();

        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .map(new QlhkLoadHandler(type, text, date, d2))
                .map(new FactoryDispatcher(12))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(observable, new TaskDispatcher(27));
        ConsumerObserver observer = new ConsumerObserver<>(
                new ListenerCallback(this, type, 3),
                new ErrorDispatcher(this, 0)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    // endregion implement interface

    @Override
    public final void start() {
    }
}
