/*
 * Loads patient-record data for the view this presenter is built with. Every load method follows
 * one pattern: ApiSession.prepare() runs, the PATIENT_SERVICE single from ServiceFactory is
 * flatMapped into a request object, the request runs on ProviderRegistry.registry, and the result
 * reaches a pair of handler objects on the Android main thread. Each handler holds this presenter,
 * and each observer is added to disposables. The constructor must finish before any load call,
 * because disposables is created only at its end.
 */
package app.patient;

import app.session.ApiSession;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.data.calls.DoctorListCall;
import app.data.calls.HealthCheckQuery;
import app.data.calls.PatientRecordQuery;
import app.data.calls.PrescriptionOrDoctorListCall;
import app.data.calls.ServiceTechniqueCall;
import app.patient.RequestResultHandler;
import app.diagnosis.RxCallbackDispatcher;
import app.iot.DispatchCallback;
import app.iot.ResultCallback;
import app.callback2.FileLoadDispatcher;
import app.callbacks2.ResponseHandler;
import callbacks.PresenterCallback;
import app.dispatch2.CallbackDispatcher3;
import app.kyc.registry.ProviderRegistry;
import app.util.errors.ServiceFactory;
import app.rx.internal.CallbackSingleObserver;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import app.payment.consumer.PresenterFragment;
import pritevel.MultiCallback;
import reactive.ApiSingle;
import reactive.disposable.DisposableBag;

/**
 * Presenter for the patient screen. Each load* method starts one request and ties its observer to
 * `disposables`, so `dispose()` cancels every request still in flight.
 */
public final class PatientPresenter implements BenhAnPresenter {
    /**
     * Set once in the constructor and never reassigned in this class.
     */
    public ViewContract view;
    public DisposableBag disposables;

    /**
     * `view` (the record activity) gets this presenter through `onResult` before `disposables`
     * exists, so nothing it does at that moment may add a subscription.
     */
    public PatientPresenter(ViewContract view) {
        this.view = view;
        ViewContract fragment = view;
        fragment.onResult(this);
        this.disposables = new DisposableBag();
    }

    /**
     * start() does nothing, so no request is made until a load method is called.
     */
    @Override
    public final void start() {
    }

    @Override
    public final void dispose() {
        // Cancels every observer added by the load* methods. Results arriving after this are not
        // delivered.
        this.disposables.dispose();
    }

    /**
     * Passes the four filters to DoctorListCall in parameter order, followed by a fixed 1, and
     * hands the result to ActionHandler or PresenterCallback.
     */
    @Override
    public final void loadDanhSachBenhAn(String maCSYT, String tuNgay, String denNgay, String maBenhNhan) {
        // prepare() is called before the service single is built, as in every load method here.
        ApiSession.prepare();

        ApiSingle call = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new DoctorListCall(
                        maCSYT, tuNgay, denNgay, maBenhNhan, 1));

        // subscribeOn puts the request on ProviderRegistry.registry, and observeOn makes both
        // handlers run on the main thread, where Android allows view updates.
        ApiSingle processedCall = call.subscribeOn(ProviderRegistry.registry);
        ApiSingle asyncCall = processedCall.observeOn(AndroidSchedulers.mainThread());

        CallbackSingleObserver observer = new CallbackSingleObserver<>(new ActionHandler(this, 0), new PresenterCallback(this, 29));

        // subscribe starts the request at once. The observer is added to disposables only
        // afterwards, so dispose() can cancel it from that point on.
        asyncCall.subscribe(observer);

        disposables.add(observer);
    }

    /**
     * Same pipeline as loadDanhSachBenhAn, chained in one expression, with
     * PrescriptionOrDoctorListCall built from the two ids and a fixed 0.
     */
    @Override
    public final void loadDsDonThuoc(String maCSYT, String hoSoBenhAnId) {
        ApiSession.prepare();

        ApiSingle call = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new PrescriptionOrDoctorListCall(maCSYT, hoSoBenhAnId, 0));

        ApiSingle asyncCall = call.subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());

        CallbackSingleObserver observer = new CallbackSingleObserver<>(new app.dispatch2.CallbackDispatcher2(this, 7), new CallbackDispatcher3(this, 1));

        asyncCall.subscribe(observer);

        disposables.add(observer);
    }

    /**
     * Builds a HealthCheckQuery from the same two ids. Only the request object and the two
     * handlers differ from the other load methods.
     */
    @Override
    public final void loadChiTietVienPhi(String maCSYT, String hoSoBenhAnId) {
        ApiSession.prepare();

        ApiSingle call = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new HealthCheckQuery(maCSYT, hoSoBenhAnId, 2));

        ApiSingle asyncCall = call.subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());

        CallbackSingleObserver observer = new CallbackSingleObserver<>(new ResultCallback(this, 4), new MultiCallback(this, 4));

        asyncCall.subscribe(observer);

        disposables.add(observer);
    }

    /**
     * Unlike the other loaders, this one takes the trailing number from the caller's loaiPhieu
     * instead of a fixed value.
     */
    @Override
    public final void loadThongTinDichVuKyThuat(int loaiPhieu, String maCSYT, String hoSoBenhAnId) {
        ApiSession.prepare();

        // `loaiPhieu` is sent with the request and also given to both handlers, so success and
        // failure handling can tell which kind of slip was requested.
        ApiSingle call = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new ServiceTechniqueCall(maCSYT, hoSoBenhAnId, loaiPhieu));

        ApiSingle processedCall = call.subscribeOn(ProviderRegistry.registry);
        ApiSingle asyncCall = processedCall.observeOn(AndroidSchedulers.mainThread());

        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ThanhToanNavigator(this, loaiPhieu, 0),
                new ErrorCallback(this, loaiPhieu));

        asyncCall.subscribe(observer);

        disposables.add(observer);
    }

    /**
     * FileLoadDispatcher takes only the two ids, with no extra number, and results go to
     * DispatchCallback or ResponseHandler.
     */
    @Override
    public final void loadThongTinVienPhi(String maCSYT, String hoSoBenhAnId) {
        ApiSession.prepare();

        ApiSingle call = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new FileLoadDispatcher(maCSYT, hoSoBenhAnId));

        ApiSingle asyncCall = call.subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(new DispatchCallback(this, 4), new ResponseHandler(this, 12));
        asyncCall.subscribe(observer);

        disposables.add(observer);
    }

    /**
     * benhAnId goes to PatientRecordQuery with a fixed 1, and both handlers are built with this
     * presenter.
     */
    @Override
    public final void loadChiTietBenhAn(String maCSYT, String benhAnId) {
        ApiSession.prepare();

        ApiSingle call = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new PatientRecordQuery(maCSYT, benhAnId, 1));
        ApiSingle asyncCall = call.subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(new RequestResultHandler(this, 0), new RxCallbackDispatcher(this, 1));
        asyncCall.subscribe(observer);
        // Without this add, dispose() would leave this request running.
        disposables.add(observer);
    }
}
