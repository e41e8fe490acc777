/*
 * Runs the sharing screen's server requests and keeps its selections. Each load or update method
 * builds an asynchronous chain. The work runs on the io scheduler and results are delivered on the
 * Android main thread. There a success consumer and an error consumer, each built with this
 * presenter, call back into the WeldeTraActivity view. Between requests the presenter holds state
 * that the view reads and writes through getters and setters: three catalogs, a ThemChiaSeIOT
 * draft and two flags. It must be built with a WeldeTraActivity and disposed once the view no
 * longer wants results.
 */
package app.weldetra;

import disposables.DisposableBag;
import reactive.ApiSingle;
import reactive.MappedObservable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.internal.CallbackSingleObserver;

import accountlink.AccountLinkCallback;

import app.actions.ConfirmAction;
import app.callback2.FragmentRefreshConsumer;
import app.callback2.ListenerCallback;
import app.callbacks3.DataMapper;
import app.callbacks3.ListMapper;
import app.callbacks3.PageMapper;
import app.callbacks3.RequestFactory;
import app.callbacks3.ResponseHandler;
import app.callbacks3.ResultMapper;
import app.callbacks3.ShareStatusRequest;
import app.callbacks3.TaskDispatcher;
import app.clinic.ResultDispatcher;
import app.data.calls.CatalogQuery;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.VaccineRecordCall;
import app.data.calls.ShareListCall;
import app.data.calls.SharedDataQuery;
import app.data.calls.SupportRequestBuilder;
import app.dispatch2.CallbackDispatcher;
import app.session.ApiSession;
import app.weldetra.ShareErrorConsumer;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.iot.ThemChiaSeIOT;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

/**
 * Every request method follows the same order. It calls ApiSession.check, builds a QLHK
 * service call, and subscribes a success/error consumer pair. It then adds that observer to
 * disposables, the holder dispose() acts on. The view must be a WeldeTraActivity, since every
 * consumer casts to it.
 */
public final class IotSharePresenter implements SharePresenter {
    /**
     * Starts as a non-null placeholder Catalog whose first and last arguments are empty, so
     * getCurrentCatalog returns an object before setDefaultCatalog is ever called.
     */
    public Catalog defaultCatalog = new Catalog("", "Tất cả", "");
    /**
     * Collects the observer of each request, so dispose() can reach every subscription this
     * presenter starts.
     */
    public final DisposableBag disposables;
    /**
     * Both flags start false and are only read and written through their accessors; no request
     * method here consults them.
     */
    public boolean shareThreshold = false;
    public boolean shareHealthCheck = false;
    /**
     * This field and selectedCatalog start null until the view sets them, so their getters return
     * null before that.
     */
    public Catalog secondaryCatalog;
    public Catalog selectedCatalog;
    /**
     * Starts as a fresh, empty draft that the view can fill through getNewShareRequest;
     * themHoSoChiaSe sends whatever object it is given, not this field.
     */
    public ThemChiaSeIOT shareRequest = new ThemChiaSeIOT();
    public final ShareView view;

    public IotSharePresenter(ShareView shareView) {
        this.view = shareView;
        ((WeldeTraActivity) shareView).onResult(this);
        this.disposables = new DisposableBag();
    }

    @Override
    public final void dispose() {
        // Call this when the view goes away; every request method adds its observer to this bag,
        // so this is the one place their subscriptions are disposed.
        this.disposables.dispose();
    }

    /**
     * Unlike every other request here, it does not call ApiSession.prepare() before subscribing.
     */
    @Override
    public final void loadRelationships() {
        ApiSession.check();
        CatalogRequestBuilder.getInstance();
        // Unlike the other requests, the source comes from CatalogRequestBuilder rather than
        // ServiceFactory. Work runs on the io scheduler and results arrive on the Android main
        // thread, where the consumers may touch the view.
        ApiSingle source = CatalogRequestBuilder.loadAlternateCatalog().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConfirmAction confirmAction = new ConfirmAction(22);
        // ConfirmAction is applied by wrapping the source in a MappedObservable, whereas
        // xoaHoSoDangChiaSe passes a ConfirmAction to flatMap.
        ApiSingle single = new MappedObservable<>(source, confirmAction);
        // Both consumers get type 0 here. loadDSTheoDoiChiSo builds the same classes with type 1,
        // and loadShareList reuses ShareErrorConsumer type 1.
        IotIndexResponseConsumer responseAdapter = new IotIndexResponseConsumer(this, 0);
        ShareErrorConsumer loadErrorConsumer = new ShareErrorConsumer(this, 0);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(responseAdapter, loadErrorConsumer);
        single.subscribe(consumerObserver);
        // Adding the observer after subscribe keeps it in the bag so dispose() reaches it; the
        // same two steps end every request method below.
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadDSTheoDoiChiSo(String maBenhNhan) {
        ApiSession.check();
        ApiSession.prepare();
        SupportRequestBuilder.getInstance();
        // The first flatMap hands the emitted service to a CatalogQuery built from maBenhNhan, and
        // DataMapper then reshapes that response before the consumers see it.
        ApiSingle single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).flatMap(new CatalogQuery(maBenhNhan, 3)).flatMap(new DataMapper(13)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        IotIndexResponseConsumer responseAdapter = new IotIndexResponseConsumer(this, 1);
        ShareErrorConsumer loadErrorConsumer = new ShareErrorConsumer(this, 1);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(responseAdapter, loadErrorConsumer);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadHoSoDuocChiaSeIOT() {
        ApiSession.check();
        ApiSession.prepare();
        SupportRequestBuilder.getInstance();
        ApiSingle single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).flatMap(new RequestFactory(20)).flatMap(new ResultMapper(10)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        TaskDispatcher taskDispatcher = new TaskDispatcher(this, 28);
        ResultDispatcher resultDispatcher = new ResultDispatcher(this, 2);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(taskDispatcher, resultDispatcher);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadShareHistory() {
        ApiSession.check();
        ApiSession.prepare();
        SupportRequestBuilder.getInstance();
        // The emitted service is cast to QLHKService, so ServiceFactory.create must emit one; the
        // call passes null as its only argument.
        ApiSingle single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).flatMap((io.reactivex.functions.Function<Object, Object>) service -> ((QLHKService) service).loadHoSoChiaSeIOT(null)).flatMap(new ListMapper(10)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackDispatcher resultCallback = new CallbackDispatcher(this, 4);
        // This is type 0; xoaHoSoDangChiaSe uses type 1, and both types report through
        // dispatchError the same way.
        SubscriptionErrorConsumer subscriptionErrorConsumer = new SubscriptionErrorConsumer(this, 0);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(resultCallback, subscriptionErrorConsumer);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadShareList(String orgId, int page, boolean append) {
        ApiSession.check();
        ApiSession.prepare();
        SupportRequestBuilder.getInstance();
        // ShareListCall takes page before orgId, the reverse of this method's parameter order. For
        // example, loadShareList("42", 2, true) builds new ShareListCall(2, "42").
        ApiSingle single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).flatMap(new ShareListCall(page, orgId)).flatMap(new ResponseHandler(9)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // True routes the page to updateRecords, false to refreshRecords.
        ShareListPageConsumer shareListPageConsumer = new ShareListPageConsumer(this, append);
        // Failures use the same ShareErrorConsumer type as loadDSTheoDoiChiSo.
        ShareErrorConsumer shareErrorConsumer = new ShareErrorConsumer(this, 1);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(shareListPageConsumer, shareErrorConsumer);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadShareRecords(String catalogId, int page, boolean keepOldData) {
        ApiSession.check();
        ApiSession.prepare();
        SupportRequestBuilder.getInstance();
        // The two-argument SharedDataQuery takes page and then catalogId; shareRecordsPage uses
        // the three-argument form with a patient name and a status filter.
        ApiSingle single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).flatMap(new SharedDataQuery(page, catalogId)).flatMap(new PageMapper(16)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Uses the same append rule as loadShareList, but through ShareListConsumer, with
        // CallbackDispatcher2 for failures.
        ShareListConsumer shareListConsumer = new ShareListConsumer(this, keepOldData);
        app.dispatch2.CallbackDispatcher2 errorCallback = new app.dispatch2.CallbackDispatcher2(this, 5);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(shareListConsumer, errorCallback);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void shareRecordsPage(String patientName, String statusFilter, int page, boolean replace) {
        ApiSession.check();
        ApiSession.prepare();
        SupportRequestBuilder.getInstance();
        // SharedDataQuery gets patientName, page and statusFilter in that order, and
        // ResponseHandler(11) then post-processes the response.
        ApiSingle single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).flatMap(new SharedDataQuery(patientName, page, statusFilter)).flatMap(new ResponseHandler(11)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The replace flag travels with the consumer, so how each page is handled is fixed when
        // the request is made.
        ShareRecordsResponseConsumer shareResultConsumer = new ShareRecordsResponseConsumer(this, replace);
        // ErrorConsumer type 0 here and type 1 in updateShareStatus take the same path.
        ErrorConsumer errorConsumer = new ErrorConsumer(this, 0);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(shareResultConsumer, errorConsumer);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void updateShareStatus(int status, String shareId) {
        ApiSession.check();
        ApiSession.prepare();
        SupportRequestBuilder.getInstance();
        ApiSingle single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).flatMap(new ShareStatusRequest(status, shareId)).flatMap(new ResponseHandler(12)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // status reaches both the ShareStatusRequest and the success callback.
        ListenerCallback listenerCallback = new ListenerCallback(this, status, 4);
        ErrorConsumer errorConsumer = new ErrorConsumer(this, 1);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(listenerCallback, errorConsumer);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void themHoSoChiaSe(ThemChiaSeIOT themChiaSeIOT) {
        ApiSession.check();
        ApiSession.prepare();
        SupportRequestBuilder.getInstance();
        // TaskDispatcher receives the given themChiaSeIOT, not the shareRequest field; to send the
        // presenter's draft, pass getNewShareRequest().
        ApiSingle single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).flatMap(new TaskDispatcher(themChiaSeIOT, 10)).flatMap(new ResponseHandler(10)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // app.sharehistory.CallbackDispatcher is a different class from the
        // app.dispatch2.CallbackDispatcher used by loadShareHistory.
        app.sharehistory.CallbackDispatcher callbackDispatcher = new app.sharehistory.CallbackDispatcher(this, 2);
        AccountLinkCallback accountLinkCallback = new AccountLinkCallback(this, 26);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(callbackDispatcher, accountLinkCallback);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void xoaHoSoDangChiaSe(String idHoSoChiaSe) {
        ApiSession.check();
        ApiSession.prepare();
        SupportRequestBuilder.getInstance();
        // Here ConfirmAction(14) is a flatMap step, unlike the MappedObservable wrapping in
        // loadRelationships.
        ApiSingle single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).flatMap(new VaccineRecordCall(idHoSoChiaSe, 4)).flatMap(new ConfirmAction(14)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // idHoSoChiaSe is passed to both the VaccineRecordCall and the refresh consumer.
        FragmentRefreshConsumer fragmentRefreshConsumer = new FragmentRefreshConsumer(1, this, idHoSoChiaSe);
        SubscriptionErrorConsumer subscriptionErrorConsumer = new SubscriptionErrorConsumer(this, 1);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(fragmentRefreshConsumer, subscriptionErrorConsumer);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final Catalog getSelectedCatalog() {
        return this.selectedCatalog;
    }

    @Override
    public final Catalog getSecondaryCatalog() {
        return this.secondaryCatalog;
    }

    @Override
    public final Catalog getCurrentCatalog() {
        // Returns defaultCatalog, the field that setDefaultCatalog writes; it holds the
        // placeholder until then.
        return this.defaultCatalog;
    }

    @Override
    public final void setSelectedCatalog(Catalog catalog) {
        this.selectedCatalog = catalog;
    }

    @Override
    public final void setSecondaryCatalog(Catalog catalog) {
        this.secondaryCatalog = catalog;
    }

    @Override
    public final void setDefaultCatalog(Catalog catalog) {
        this.defaultCatalog = catalog;
    }

    @Override
    public final ThemChiaSeIOT getNewShareRequest() {
        // Returns the live field, so changes made to the returned object show up in the stored
        // draft.
        return this.shareRequest;
    }

    @Override
    public final void setShareRequest(ThemChiaSeIOT themChiaSeIOT) {
        this.shareRequest = themChiaSeIOT;
    }

    @Override
    public final boolean isShareHealthCheck() {
        return this.shareHealthCheck;
    }

    @Override
    public final void setShareHealthCheck(boolean shareHealthCheck) {
        this.shareHealthCheck = shareHealthCheck;
    }

    @Override
    public final boolean isShareThreshold() {
        return this.shareThreshold;
    }

    @Override
    public final void setShareThreshold(boolean shareThreshold) {
        this.shareThreshold = shareThreshold;
    }

    /**
     * Does nothing; no request starts until a load or update method is called.
     */
    @Override
    public final void start() {
    }
}
