/*
 * Turns actions on a notification list into single network requests and passes each reply to
 * handler objects built with this presenter. Every request method follows one order: it sets
 * loading on the fragment (all but updateShareStatus) and calls ApiSession.prepare(). It then
 * clears the shared DisposableBag, gets a service from ServiceFactory and flatMaps it into a first
 * step, with an optional second flatMap. The chain runs on ProviderRegistry.registry and is
 * observed on the Android main thread, and finally a CallbackSingleObserver holding two handlers
 * is subscribed and added to the bag. The bag is the state all requests share, and dispose() ends
 * it; start() opens the screen by loading the list.
 */
package app.ekyc.document;


import app.sharehistory.CallbackDispatcher;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.util.errors.ServiceFactory;

import app.data.calls.CatalogQuery;
import app.data.calls.ServiceQueryFunction;
import app.data.calls.ReminderQuery;
import app.data.calls.PatientRequests;
import app.data.calls.SetDaDocCall;

import app.callbacks3.ActionHandler2;
import app.callbacks3.FragmentDismissAction;
import app.callbacks3.ShareStatusRequest;
import app.callbacks3.ResponseHandler;

import app.dispatch2.CallbackDispatcher2;
import app.dispatch2.CallbackDispatcher3;

import app.kyc.registry.ProviderRegistry;

import app.patient.RequestResultHandler;
import app.patient.ThanhToanNavigator;

import app.diagnosis.RxCallbackDispatcher;

import app.iot.ResultCallback;

import pritevel.MultiCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.session.ApiSession;

import reactive.ApiSingle;

import app.rx.internal.CallbackSingleObserver;

import reactive.disposable.DisposableBag;

import app.callback2.NotificationStatusConsumer;

public final class DocumentPresenter implements NotificationView {
    /**
     * Stored as the contract type but cast to NotificationListFragment wherever it is used, so any
     * other NotificationContract implementation fails with ClassCastException in the constructor.
     */
    public final NotificationContract view;
    public DisposableBag disposables;

    public DocumentPresenter(NotificationContract contract) {
        this.view = contract;
        // The bag is created before the view receives this presenter through onResult, so a
        // request method called back from inside onResult already finds a bag to clear.
        this.disposables = new DisposableBag();
        ((NotificationListFragment) contract).onResult(this);
    }

    @Override // app.ekyc.document.NotificationView
    public final void setDaDoc(int id) {
        ((NotificationListFragment) this.view).setLoading(true);
        ApiSession.prepare();
        // Clearing comes before the new observer exists and before it is added at the end, so it
        // touches only observers from earlier requests.
        this.disposables.clear();
        SetDaDocCall setDaDocCall = new SetDaDocCall(id);
        FragmentDismissAction fragmentDismissAction = new FragmentDismissAction(14);
        ApiSingle apiSingleD = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(setDaDocCall);
        ApiSingle apiSingleJ = apiSingleD.flatMap(fragmentDismissAction).subscribeOn(ProviderRegistry.registry);
        // AndroidSchedulers.mainThread() is the scheduler for Android's UI thread, where the
        // handlers below can safely update views.
        ApiSingle apiSingleG = apiSingleJ.observeOn(AndroidSchedulers.mainThread());
        RequestResultHandler requestResultHandler = new RequestResultHandler(this, 7);
        RxCallbackDispatcher rxCallbackDispatcher = new RxCallbackDispatcher(this, 12);
        // The same object is subscribed and then kept in the bag, so disposing the bag reaches
        // exactly this subscription.
        CallbackSingleObserver observer = new CallbackSingleObserver<>(requestResultHandler, rxCallbackDispatcher);
        apiSingleG.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Takes no id, unlike setDaDoc; both observer-side handlers here are built with 16, so only
     * their classes tell them apart.
     */
    @Override // app.ekyc.document.NotificationView
    public final void setDaDocTatCa() {
        ((NotificationListFragment) this.view).setLoading(true);
        ApiSession.prepare();
        this.disposables.clear();
        // ResponseHandler is also built with 12 in updateShareStatus. The number is all that tells the
        // two uses apart, so keep it matched to this chain.
        ResponseHandler responseHandler = new ResponseHandler(7);
        ActionHandler2 actionHandler2 = new ActionHandler2(10);
        ApiSingle apiSingleD = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(responseHandler);
        ApiSingle apiSingleJ = apiSingleD.flatMap(actionHandler2).subscribeOn(ProviderRegistry.registry);
        ApiSingle apiSingleG = apiSingleJ.observeOn(AndroidSchedulers.mainThread());
        ResultCallback resultCallback = new ResultCallback(this, 16);
        MultiCallback multiCallback = new MultiCallback(this, 16);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(resultCallback, multiCallback);
        apiSingleG.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * The ReminderQuery arguments are fixed literals, so every call, including the one from
     * start(), sends the same request and refetches the list rather than moving further through
     * it.
     */
    @Override // app.ekyc.document.NotificationView
    public final void loadNotifications() {
        ((NotificationListFragment) this.view).setLoading(true);
        ApiSession.prepare();
        this.disposables.clear();
        ReminderQuery pagedListCall = new ReminderQuery(2, "1", "100", "");
        FragmentDismissAction fragmentDismissAction = new FragmentDismissAction(13);
        ApiSingle apiSingleD = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(pagedListCall);
        ApiSingle apiSingleJ = apiSingleD.flatMap(fragmentDismissAction).subscribeOn(ProviderRegistry.registry);
        ApiSingle apiSingleG = apiSingleJ.observeOn(AndroidSchedulers.mainThread());
        CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(this, 21);
        CallbackDispatcher3 callbackDispatcher3 = new CallbackDispatcher3(this, 17);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(callbackDispatcher2, callbackDispatcher3);
        apiSingleG.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Unlike the other requests, this one never sets loading, calls clear() on the bag instead of
     * the shared helper, and goes to QLHK_SERVICE. status feeds both the request and the consumer;
     * notificationId reaches only the consumer.
     */
    @Override // app.ekyc.document.NotificationView
    public final void updateShareStatus(int status, int notificationId, String objectId) {
        ApiSession.prepare();
        this.disposables.clear();
        PatientRequests.getInstance();
        ShareStatusRequest itemStatusRequest = new ShareStatusRequest(status, objectId);
        ResponseHandler responseHandler = new ResponseHandler(12);
        ApiSingle apiSingleD = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE).flatMap(itemStatusRequest);
        ApiSingle apiSingleJ = apiSingleD.flatMap(responseHandler).subscribeOn(ProviderRegistry.registry);
        ApiSingle apiSingleG = apiSingleJ.observeOn(AndroidSchedulers.mainThread());
        NotificationStatusConsumer notificationStatusConsumer = new NotificationStatusConsumer(this, notificationId, status);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 19);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(notificationStatusConsumer, callbackDispatcher);
        apiSingleG.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * There is no second flatMap here, so the lookup result goes straight to ThanhToanNavigator.
     * id is used only by that handler and never sent with the request.
     */
    @Override // app.ekyc.document.NotificationView
    public final void openPayment(int id, String objectId) {
        ((NotificationListFragment) this.view).setLoading(true);
        ApiSession.prepare();
        this.disposables.clear();
        ServiceQueryFunction lookupCall = new ServiceQueryFunction(objectId, 2);
        ThanhToanNavigator thanhToanNavigator = new ThanhToanNavigator(this, id, 1);
        // Fully qualified because the simple name CallbackDispatcher is already bound to the
        // app.sharehistory import used in updateShareStatus.
        app.dispatch2.CallbackDispatcher errorDispatcher = new app.dispatch2.CallbackDispatcher(this, 15);
        ApiSingle apiSingleD = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(lookupCall);
        ApiSingle apiSingleJ = apiSingleD.subscribeOn(ProviderRegistry.registry);
        ApiSingle apiSingleG = apiSingleJ.observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(thanhToanNavigator, errorDispatcher);
        apiSingleG.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Same shape as openPayment: the detail result goes directly to AppointmentDetailConsumer, with
     * notificationId kept for that consumer and appointmentId sent as the request key.
     */
    @Override // app.ekyc.document.NotificationView
    public final void openAppointmentDetail(int notificationId, String appointmentId) {
        ((NotificationListFragment) this.view).setLoading(true);
        ApiSession.prepare();
        this.disposables.clear();
        CatalogQuery detailCall = new CatalogQuery(appointmentId, 2);
        // Needs no import because, being unqualified and unimported, it resolves within this
        // package.
        AppointmentDetailConsumer appointmentDetailConsumer = new AppointmentDetailConsumer(this, notificationId);
        // Fully qualified for the same reason: the simple name ResponseHandler already refers to
        // app.callbacks3.ResponseHandler in this file.
        app.callbacks2.ResponseHandler responseHandler = new app.callbacks2.ResponseHandler(this, 21);
        ApiSingle apiSingleD = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(detailCall);
        ApiSingle apiSingleJ = apiSingleD.subscribeOn(ProviderRegistry.registry);

        ApiSingle apiSingleG = apiSingleJ.observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(appointmentDetailConsumer, responseHandler);
        apiSingleG.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override // app.ekyc.document.NotificationView
    public final void dispose() {
        // Only this method disposes the bag; no code here creates a new bag after the constructor,
        // so later request methods would still clear and add to this same object.
        this.disposables.dispose();
    }

    @Override // app.ekyc.document.NotificationView
    public final void start() {
        // Starting shows loading and fetches the list; no other request is made at start.
        loadNotifications();
    }
}
