/*
 * Starts the network calls of the payment and booking screen and routes their results back to
 * PaymentActivity. Each public method builds a stream from ServiceFactory for the patient or
 * catalog service and flat-maps a request object that carries the parameter and an integer tag.
 * The stream runs on the ProviderRegistry.registry scheduler and is observed on the Android main
 * thread. The result and the error go to a pair of consumers built with this presenter and a kind
 * number that picks their branch. Every observer is added to the shared DisposableBag.
 */
package app.payment.consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.callbacks3.CallbackDispatcher;
import app.callbacks3.ActionHandler;
import app.callbacks3.ResponseMapper;
import app.callbacks3.ResultExtractor;
import app.callbacks3.ResultMapper;
import app.callbacks3.ServiceRequestCall;
import app.callbacks3.TaskDispatcher3;
import app.data.calls.CallRejectOrPaymentCall;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.HospitalListCall;
import app.data.calls.PatientRequests;
import app.data.calls.ServiceQueryFunction;
import app.followup2.SessionCheckRunnable;
import app.inputcontent.DispatchCallback;
import app.alnomex.DeviceRemoveHandler;
import app.kyc.registry.ProviderRegistry;
import app.util.errors.ServiceFactory;

import app.rx.internal.CallbackSingleObserver;

import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ThanhToanLaiParam;
import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.session.ApiSession;

import reactive.ApiSingle;


import app.booking6.SessionCheckAction;

import reactive.disposable.DisposableBag;

import responses.ResponseUnwrapper;

import app.vaccine.ConfigCheckRunnable;

import reactive.ApiObservable;
import reactive.MappedObservable;

public final class AppointmentPresenter implements PaymentPresenter {
    /**
     * Holds the observer of each started request. clear() disposes them, which is how a method
     * that clears first cancels a request still pending.
     */
    public DisposableBag disposables = new DisposableBag();
    /**
     * The only route back to the screen; every consumer reads it and checks
     * PaymentActivity.isStarted first.
     */
    public PaymentActivity view;

    /**
     * Casts the host to PaymentActivity, so any other PresenterHost throws ClassCastException.
     * getClass() throws NullPointerException on a null host before anything is stored. The
     * activity's presenter field is set here, which is where PresenterFragment later reads it.
     */
    public AppointmentPresenter(PresenterHost presenterHost) {
        PaymentActivity paymentActivity = (PaymentActivity) presenterHost;
        paymentActivity.getClass();
        paymentActivity.presenter = this;
        this.view = paymentActivity;
    }

    @Override
    public final void loadPaymentCode(String str) {
        this.disposables.clear();
        PatientRequests instance = PatientRequests.getInstance();
        instance.getClass();
        // The VNPTPayParam carries only the registration code str and is sent with tag 11.
        VNPTPayParam vNPTPayParam = new VNPTPayParam();
        vNPTPayParam.setMaDangKyHis(str);
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new TaskDispatcher3(vNPTPayParam, 11)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        PaymentPayConsumer paymentPayConsumer = new PaymentPayConsumer(this, 1);
        PaymentRegisterConsumer paymentRegisterConsumer = new PaymentRegisterConsumer(this, 2);
        // The first consumer receives the success value and the second the failure, as the
        // ErrorHandler and ErrorReporter pairs show by casting their input to Throwable.
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(paymentPayConsumer, paymentRegisterConsumer);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void dangKyKhamBenh(DangKyKhamBenhParam dangKyKhamBenhParam) {
        // ApiSession.check() runs before the bag is cleared. The request then goes out with tag 6
        // and is unwrapped by ResponseUnwrapper(10). Results reach PaymentFeeConsumer kind 1, the
        // same class getPhiDichVuV2 uses with kind 0.
        ApiSession.check();
        this.disposables.clear();
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new CallbackDispatcher(dangKyKhamBenhParam, 6)).flatMap(new ResponseUnwrapper(10)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        SessionCheckAction sessionCheckAction = new SessionCheckAction(5);
        // Subscribers attach to this wrapper, which pairs the stream with the SessionCheckAction,
        // rather than to the raw stream.
        MappedObservable mapped = new MappedObservable<>(observable, sessionCheckAction);
        PaymentFeeConsumer paymentFeeConsumer = new PaymentFeeConsumer(this, 1);
        PaymentNetworkErrorConsumer paymentNetworkErrorConsumer = new PaymentNetworkErrorConsumer(this, 1);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(paymentFeeConsumer, paymentNetworkErrorConsumer);
        mapped.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void confirmDangKyKhamBenh(DangKyKhamBenhParam dangKyKhamBenhParam) {
        this.disposables.clear();
        // Sends the same parameter and tag 6 as dangKyKhamBenh, but maps the reply with
        // ResultMapper(12) and reports through PaymentInfoConsumer kind 0. The two calls differ
        // only in how the response is handled.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new CallbackDispatcher(dangKyKhamBenhParam, 6)).flatMap(new ResultMapper(12)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        PaymentInfoConsumer paymentInfoConsumer = new PaymentInfoConsumer(this, 0);
        PaymentResponseHandler paymentResponseHandler = new PaymentResponseHandler(this, 1);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(paymentInfoConsumer, paymentResponseHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void dangKyKhamAnDanh(DangKyKhamNgayParam dangKyKhamNgayParam) {
        this.disposables.clear();
        // Uses DispatchCallback tag 10 with ResponseUnwrapper(8) and makes no ApiSession call,
        // unlike the other registration methods.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new DispatchCallback(dangKyKhamNgayParam, 10)).flatMap(new ResponseUnwrapper(8)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        PaymentRegisterConsumer paymentRegisterConsumer = new PaymentRegisterConsumer(this, 0);
        PaymentErrorConsumer paymentErrorConsumer = new PaymentErrorConsumer(this, 0);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(paymentRegisterConsumer, paymentErrorConsumer);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void dangKyKhamOffline(DangKyKhamOfflineParam dangKyKhamOfflineParam) {
        // The bag is not cleared here, so a request still pending keeps running beside this one
        // and both observers stay in the bag. getPhiDichVuV2, getThongTinDangKyKhamBenh and
        // datLichTaiKham behave the same way.
        ApiSession.prepare();
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ActionHandler(dangKyKhamOfflineParam, 8)).flatMap(new ResultExtractor(11)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        ConfigCheckRunnable configCheckRunnable = new ConfigCheckRunnable(2);
        MappedObservable mapped = new MappedObservable<>(observable, configCheckRunnable);
        // PaymentResultHandler kind 0 passes the MaThanhToan payload to the activity.
        PaymentResultHandler paymentResultHandler = new PaymentResultHandler(this, 0);
        ErrorReporter errorReporter = new ErrorReporter(this, 0);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(paymentResultHandler, errorReporter);
        mapped.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void getPhiDichVuV2(String str, String str2, String str3, String str4) {
        ApiSession.check();
        CatalogRequestBuilder instance = CatalogRequestBuilder.getInstance();
        instance.getClass();
        // This is the only call to the catalog service. The four strings go into HospitalListCall
        // in the order given, so callers must keep that order.
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE).flatMap(new HospitalListCall(str, str2, str3, str4, 1)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        SessionCheckAction sessionCheckAction = new SessionCheckAction(4);
        MappedObservable mapped = new MappedObservable<>(observable, sessionCheckAction);
        PaymentFeeConsumer paymentFeeConsumer = new PaymentFeeConsumer(this, 0);
        PaymentNetworkErrorConsumer paymentNetworkErrorConsumer = new PaymentNetworkErrorConsumer(this, 0);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(paymentFeeConsumer, paymentNetworkErrorConsumer);
        mapped.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void getThongTinDangKyKhamBenh(String str) {
        ApiSession.prepare();
        // Looks up by a string key with tag 1. It reuses the PaymentRegisterConsumer and
        // PaymentErrorConsumer pair, with kind 1; dangKyKhamAnDanh uses the same pair with kind 0.
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ServiceQueryFunction(str, 1)).flatMap(new ResultMapper(11)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        DeviceRemoveHandler deviceRemoveHandler = new DeviceRemoveHandler(11);
        MappedObservable mapped = new MappedObservable<>(observable, deviceRemoveHandler);
        PaymentRegisterConsumer paymentRegisterConsumer = new PaymentRegisterConsumer(this, 1);
        PaymentErrorConsumer paymentErrorConsumer = new PaymentErrorConsumer(this, 1);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(paymentRegisterConsumer, paymentErrorConsumer);
        mapped.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void datLichTaiKham(DatLichTaiKhamParam datLichTaiKhamParam) {
        ApiSession.prepare();
        // The request object here is accountlink.CallbackDispatcher, not the imported
        // app.callbacks3.CallbackDispatcher used by the other methods. Success goes to
        // ResponseHandler kind 0, which hands the MaThanhToan payload to the activity.
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new accountlink.CallbackDispatcher(datLichTaiKhamParam, 5)).flatMap(new ResponseMapper(16)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        SessionCheckRunnable sessionCheckRunnable = new SessionCheckRunnable(2);
        MappedObservable mapped = new MappedObservable<>(observable, sessionCheckRunnable);
        ResponseHandler responseHandler = new ResponseHandler(this, 0);
        ErrorHandler errorHandler = new ErrorHandler(this, 0);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(responseHandler, errorHandler);
        mapped.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void thanhToanLai(ThanhToanLaiParam thanhToanLaiParam) {
        this.disposables.clear();
        // There is no unwrapping step: the raw result of CallbackDispatcher tag 5 goes straight to
        // PaymentResponseHandler kind 0.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new CallbackDispatcher(thanhToanLaiParam, 5)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        PaymentResponseHandler paymentResponseHandler = new PaymentResponseHandler(this, 0);
        PaymentPayConsumer paymentPayConsumer = new PaymentPayConsumer(this, 0);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(paymentResponseHandler, paymentPayConsumer);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void capNhatTrangThaiThanhToan(String str) {
        ApiSession.check();
        this.disposables.clear();
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new CallRejectOrPaymentCall(str, 1)).flatMap(new ResponseUnwrapper(12)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        ConfigCheckRunnable configCheckRunnable = new ConfigCheckRunnable(3);
        MappedObservable mapped = new MappedObservable<>(observable, configCheckRunnable);
        PaymentResultHandler paymentResultHandler = new PaymentResultHandler(this, 1);
        // Failures reach the screen through ErrorReporter kind 1, which calls
        // notifyNetworkErrorListeners.
        ErrorReporter errorReporter = new ErrorReporter(this, 1);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(paymentResultHandler, errorReporter);
        mapped.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void traCuuCauHinhCsyt(ListCsytParam listCsytParam) {
        ApiSession.check();
        this.disposables.clear();
        PatientRequests instance = PatientRequests.getInstance();
        instance.getClass();
        // Builds its stream with the static PatientRequests.listCsyt instead of ServiceFactory.
        // ResponseHandler kind 1 then delivers the list data to every attached PaymentView
        // fragment.
        ApiObservable observable = PatientRequests.listCsyt(listCsytParam).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        SessionCheckRunnable sessionCheckRunnable = new SessionCheckRunnable(3);
        MappedObservable mapped = new MappedObservable<>(observable, sessionCheckRunnable);
        ResponseHandler responseHandler = new ResponseHandler(this, 1);
        ErrorHandler errorHandler = new ErrorHandler(this, 1);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(responseHandler, errorHandler);
        mapped.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void fetchPaymentStep(int i) {
        this.disposables.clear();
        PatientRequests instance = PatientRequests.getInstance();
        instance.getClass();
        VNPTPayParam vNPTPayParam = new VNPTPayParam();
        // The counterpart of loadPaymentCode: it sets the registration id i instead of the code,
        // sends with tag 9 and reports through PaymentInfoConsumer kind 1.
        vNPTPayParam.setDangKyId(i);
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ServiceRequestCall(vNPTPayParam, 9)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        PaymentInfoConsumer paymentInfoConsumer = new PaymentInfoConsumer(this, 1);
        PaymentResponseHandler paymentResponseHandler = new PaymentResponseHandler(this, 2);
        CallbackSingleObserver consumerObserver = new CallbackSingleObserver<>(paymentInfoConsumer, paymentResponseHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    /**
     * Nothing needs preparing; requests begin only when the activity calls one of the methods
     * above.
     */
    @Override
    public final void start() {
    }
}
