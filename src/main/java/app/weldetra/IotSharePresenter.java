package app.weldetra;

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
import app.data.calls.RecordCall;
import app.data.calls.ShareListCall;
import app.data.calls.SharedDataQuery;
import app.data.calls.SupportRequestBuilder;
import app.dispatch2.CallbackDispatcher;
import app.iot.ErrorCallback;
import app.iot.ResultCallback;
import responses.ResponseUnwrapper;
import app.session.ApiSession;
import app.weldetra.ShareErrorConsumer;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.iot.ThemChiaSeIOT;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

/**
 * Every request method follows the same order. It calls ApiSession.check, builds a QLHK
 * service call, and subscribes a success/error consumer pair. It then adds that observer to
 * disposables, the holder dispose() acts on. The view must be a WeldeTraActivity, since every
 * consumer casts to it.
 */
public final class IotSharePresenter implements ShareRecordView {
    /**
     * getCurrentCatalog returns this until setDefaultCatalog replaces it.
     */
    public Catalog defaultCatalog = new Catalog("", "Tất cả", "");
    public final po.a_2 disposables;
    public boolean loading = false;
    public boolean refreshing = false;
    public Catalog secondaryCatalog;
    public Catalog selectedCatalog;
    /**
     * getNewShareRequest hands out this same instance, not a fresh one per call.
     */
    public ThemChiaSeIOT shareRequest = new ThemChiaSeIOT();
    public final ShareRecordPresenter view;

    public IotSharePresenter(ShareRecordPresenter shareRecordPresenter) {
        this.view = shareRecordPresenter;
        ((WeldeTraActivity) shareRecordPresenter).onResult(this);
        // The view receives this presenter before disposables is assigned. A request started from
        // inside onResult would find the field null.
        this.disposables = new po.a_2();
    }

    @Override
    public final void dispose() {
        this.disposables.dispose();
    }

    /**
     * Loads the catalog list despite the name. Unlike every other request here, it does not call
     * e() on disposables before subscribing.
     */
    @Override
    public final void hideProgress() {
        ApiSession.check();
        CatalogRequestBuilder.getInstance();
        wo.l_2 source = CatalogRequestBuilder.loadCatalogs().j(gp.a_2.a).g(oo.a_2.a());
        ConfirmAction confirmAction = new ConfirmAction(22);
        no.c_2 single = new wo.d_2<>(source, confirmAction);
        ResponseAdapter responseAdapter = new ResponseAdapter(this, 0);
        LoadErrorConsumer loadErrorConsumer = new LoadErrorConsumer(this, 0);
        bp.a_2 consumerObserver = new bp.a_2<>(responseAdapter, loadErrorConsumer);
        single.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void loadDSTheoDoiChiSo(String str) {
        ApiSession.check();
        this.disposables.e();
        SupportRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).d(new CatalogQuery(str, 3)).d(new DataMapper(13)).j(gp.a_2.a).g(oo.a_2.a());
        ResponseAdapter responseAdapter = new ResponseAdapter(this, 1);
        LoadErrorConsumer loadErrorConsumer = new LoadErrorConsumer(this, 1);
        bp.a_2 consumerObserver = new bp.a_2<>(responseAdapter, loadErrorConsumer);
        single.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void loadHoSoDuocChiaSeIOT() {
        ApiSession.check();
        this.disposables.e();
        SupportRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).d(new RequestFactory(20)).d(new ResultMapper(10)).j(gp.a_2.a).g(oo.a_2.a());
        TaskDispatcher taskDispatcher = new TaskDispatcher(this, 28);
        ResultDispatcher resultDispatcher = new ResultDispatcher(this, 2);
        bp.a_2 consumerObserver = new bp.a_2<>(taskDispatcher, resultDispatcher);
        single.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void loadShareHistory() {
        ApiSession.check();
        this.disposables.e();
        SupportRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).d(new ResponseUnwrapper(15)).d(new ListMapper(10)).j(gp.a_2.a).g(oo.a_2.a());
        ResultCallback resultCallback = new ResultCallback(this, 4);
        // Type 0 and type 1 of SubscriptionErrorConsumer behave the same.
        SubscriptionErrorConsumer subscriptionErrorConsumer = new SubscriptionErrorConsumer(this, 0);
        bp.a_2 consumerObserver = new bp.a_2<>(resultCallback, subscriptionErrorConsumer);
        single.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void loadShareList(String str, int i, boolean z) {
        ApiSession.check();
        this.disposables.e();
        SupportRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).d(new ShareListCall(i, str)).d(new ResponseHandler(9)).j(gp.a_2.a).g(oo.a_2.a());
        // z becomes append. True routes the page to updateRecords, false to refreshRecords.
        ShareListPageConsumer shareListPageConsumer = new ShareListPageConsumer(this, z);
        ShareErrorConsumer shareErrorConsumer = new ShareErrorConsumer(this, 1);
        bp.a_2 consumerObserver = new bp.a_2<>(shareListPageConsumer, shareErrorConsumer);
        single.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void loadShareRecords(String str, int i, boolean z) {
        ApiSession.check();
        this.disposables.e();
        SupportRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).d(new SharedDataQuery(i, str)).d(new PageMapper(16)).j(gp.a_2.a).g(oo.a_2.a());
        // Uses the same append rule as loadShareList, but through ShareListConsumer, with
        // ErrorCallback for failures.
        ShareListConsumer shareListConsumer = new ShareListConsumer(this, z);
        ErrorCallback errorCallback = new ErrorCallback(this, 5);
        bp.a_2 consumerObserver = new bp.a_2<>(shareListConsumer, errorCallback);
        single.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void shareRecordsPage(String str, String str2, int i, boolean z) {
        ApiSession.check();
        this.disposables.e();
        SupportRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).d(new ShareListCall(str, i, str2)).d(new ResponseHandler(11)).j(gp.a_2.a).g(oo.a_2.a());
        ShareResultConsumer shareResultConsumer = new ShareResultConsumer(this, z);
        // ErrorConsumer types 0 and 1 behave the same.
        ErrorConsumer errorConsumer = new ErrorConsumer(this, 0);
        bp.a_2 consumerObserver = new bp.a_2<>(shareResultConsumer, errorConsumer);
        single.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void showErrorMessage(int i, String str) {
        ApiSession.check();
        this.disposables.e();
        SupportRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).d(new ShareStatusRequest(i, str)).d(new ResponseHandler(12)).j(gp.a_2.a).g(oo.a_2.a());
        // i reaches both the ShareStatusRequest and the success callback.
        ListenerCallback listenerCallback = new ListenerCallback(this, i, 4);
        ErrorConsumer errorConsumer = new ErrorConsumer(this, 1);
        bp.a_2 consumerObserver = new bp.a_2<>(listenerCallback, errorConsumer);
        single.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void themHoSoChiaSe(ThemChiaSeIOT themChiaSeIOT) {
        ApiSession.check();
        this.disposables.e();
        SupportRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).d(new TaskDispatcher(themChiaSeIOT, 10)).d(new ResponseHandler(10)).j(gp.a_2.a).g(oo.a_2.a());
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 2);
        AccountLinkCallback accountLinkCallback = new AccountLinkCallback(this, 26);
        bp.a_2 consumerObserver = new bp.a_2<>(callbackDispatcher, accountLinkCallback);
        single.h(consumerObserver);
        this.disposables.b(consumerObserver);
    }

    @Override
    public final void xoaHoSoDangChiaSe(String str) {
        ApiSession.check();
        this.disposables.e();
        SupportRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.create(ModuleServiceType.QLHK_SERVICE).d(new RecordCall(str, 4)).d(new ConfirmAction(14)).j(gp.a_2.a).g(oo.a_2.a());
        // str is passed to both the RecordCall and the refresh consumer.
        FragmentRefreshConsumer fragmentRefreshConsumer = new FragmentRefreshConsumer(1, this, str);
        SubscriptionErrorConsumer subscriptionErrorConsumer = new SubscriptionErrorConsumer(this, 1);
        bp.a_2 consumerObserver = new bp.a_2<>(fragmentRefreshConsumer, subscriptionErrorConsumer);
        single.h(consumerObserver);
        this.disposables.b(consumerObserver);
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
        return this.shareRequest;
    }

    @Override
    public final void setShareRequest(ThemChiaSeIOT themChiaSeIOT) {
        this.shareRequest = themChiaSeIOT;
    }

    /**
     * Reads refreshing, the flag setSharingEnabled writes, not loading.
     */
    @Override
    public final boolean isLoading() {
        return this.refreshing;
    }

    @Override
    public final void setSharingEnabled(boolean z) {
        this.refreshing = z;
    }

    /**
     * Reads loading, the flag setLoading writes.
     */
    @Override
    public final boolean isLoading2() {
        return this.loading;
    }

    @Override
    public final void setLoading(boolean z) {
        this.loading = z;
    }

    @Override
    public final void start() {
    }
}
