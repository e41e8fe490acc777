/*
 * Holds the state of the IoT detail screen and runs its network calls. The province, district and
 * hospital strings start empty and the device, records and profile start null until their setters
 * run. The getters return whatever was last stored, by reference. Each request builds an RxJava
 * Single that runs on the io scheduler and delivers on the Android main thread, with success and
 * error going to two consumers that each receive this presenter and a selector number. Each
 * observer is added to one shared DisposableBag, and the constructor hands the presenter to its
 * view before that bag exists.
 */
package app.iot;

import disposables.DisposableBag;
import reactive.ApiSingle;
import reactive.MappedObservable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.internal.CallbackSingleObserver;

import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.iot.DangKyBenhVienParam;
import com.briveren.it3.ralvaza.data.model.iot.DongYBenhVienParam;
import com.briveren.it3.ralvaza.data.model.iot.HisData;
import com.briveren.it3.ralvaza.data.model.iot.HoSoParam;
import com.briveren.it3.ralvaza.data.model.iot.HoSoTheoDoi;
import com.briveren.it3.ralvaza.data.model.iot.IotDevice;
import com.briveren.it3.ralvaza.data.model.iot.SendIndexParam;
import com.briveren.it3.ralvaza.data.model.iot.TuChoiBenhVienParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;
import java.util.List;

import app.callbacks3.ActionHandler2;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.DetailMapper;
import app.callbacks3.DismissAction;
import app.callbacks3.ResponseHandler;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.TaskDispatcher2;
import app.callbacks3.UiCallbackHandler;
import app.callback2.LocationListHandler;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.ClinicHistoryCall;
import app.data.calls.GroupChannelOrRegistrationCall;
import app.data.calls.HealthDataQuery;
import app.data.calls.HospitalRecommendQuery;
import app.data.calls.NearbyDeviceQuery;
import app.data.calls.SingletonRegistry;
import responses.ResponseUnwrapper;
import app.util.errors.ServiceFactory;
import app.session.ApiSession;

/**
 * Presenter for the IoT detail screen. Most IotDevicePresenter methods only store a value for a
 * later getter. The other methods each start one request and pass its result to
 * consumers built with this presenter.
 */
public final class IotPresenter implements IotDevicePresenter {
    /**
     * The constructor casts this to IotDeviceActivity, so any other IotDetailView implementation
     * throws ClassCastException during construction.
     */
    public final IotDetailView view;
    /**
     * These location and hospital strings start as "" rather than null, so their getters return ""
     * until a setter runs. The setters store null as given.
     */
    public String idTinh = "";
    public String maTinh = "";
    public String tenTinh = "";
    public String maHuyen = "";
    public String tenHuyen = "";
    public String maBenhVien = "";
    public String tenBenhVien = "";
    /**
     * Starts as an empty list and is replaced, not filled, by setPatientQuestions.
     * getPatientQuestions returns the stored list itself.
     */
    public List<PatientQuestion> patientQuestions = new ArrayList<>();
    public IotDevice iotDevice;
    public HoSoTheoDoi monitoringRecord;
    public HoSoCaNhan patientProfile;
    public HisData hisData;
    public List<HoSoTheoDoi> monitoringRecords;
    /**
     * Every request method adds its observer here, so no request may run before the constructor
     * assigns this field.
     */
    public final DisposableBag disposables;

    @Override
    public List<PatientQuestion> getPatientQuestions() {
        return patientQuestions;
    }

    @Override
    public void setPersonalProfile(HoSoCaNhan patientProfile) {
        this.patientProfile = patientProfile;
    }

    @Override
    public void setTrackingRecord(HoSoTheoDoi hoSoTheoDoi) {
        this.monitoringRecord = hoSoTheoDoi;
    }

    /**
     * The raw ArrayList is stored unchecked and by reference, so elements that are not HoSoTheoDoi
     * fail only when they are read as that type.
     */
    @Override
    public void setTrackingRecords(ArrayList hoSoTheoDois) {
        this.monitoringRecords = hoSoTheoDois;
    }

    @Override
    public void loadHospitalRegistrations() {
        // Each request calls ApiSession.prepare() before building the chain and adds its observer
        // to disposables after subscribing. loadDistricts, loadHospitals and loadProvinces call
        // ApiSession.begin() instead, but still add the observer to disposables.
        ApiSession.prepare();

        SingletonRegistry.getInstance();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new GroupChannelOrRegistrationCall(1, 100, 1))
                .flatMap(new ResponseUnwrapper(12))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The same consumer classes are reused across requests with different second arguments.
        // ListFragmentsConsumer gets 0 here and gets 1 as the error handler in guiDangKyBenhVien, so
        // keep each class and number together when copying a request.
        ListFragmentsConsumer onSuccess = new ListFragmentsConsumer(this, 0);
        // ErrorConsumer 0 is also the error handler in loadHospitalRequests, while loadDistricts
        // uses ErrorConsumer 1.
        ErrorConsumer onError = new ErrorConsumer(this, 0);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void setHisData(HisData hisData) {
        this.hisData = hisData;
    }

    @Override
    public void setTenTinh(String tenTinh) {
        this.tenTinh = tenTinh;
    }

    @Override
    public void setSelectedDevice(IotDevice iotDevice) {
        this.iotDevice = iotDevice;
    }

    @Override
    public void setMaTinh(String maTinh) {
        this.maTinh = maTinh;
    }

    @Override
    public void setTenHuyen(String tenHuyen) {
        this.tenHuyen = tenHuyen;
    }

    @Override
    public void setIdTinh(String idTinh) {
        this.idTinh = idTinh;
    }

    @Override
    public void loadLatestMeasurements(String idBenhNhan) {
        // These twelve comma-separated codes go to NearbyDeviceQuery as one string together with
        // the patient id.
        String ACTION_GET_INDEX = "SBP,DBP,BG,Ht,Wt,Temp,SpO2,BPM,KET,UA,CHOL,LAC";

        ApiSession.prepare();

        SingletonRegistry.getInstance();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new NearbyDeviceQuery(idBenhNhan, ACTION_GET_INDEX, 0))
                .flatMap(new DetailMapper(7))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // IndexListUpdateConsumer 0 handles success here, and loadProvinces uses
        // IndexListUpdateConsumer 1 for errors. RegionConsumer 0 handles errors, while
        // loadHospitals and tuChoiBenhVienDeNghi use RegionConsumer 1 and 2 for success.
        IndexListUpdateConsumer onSuccess = new IndexListUpdateConsumer(this, 0);
        RegionConsumer onError = new RegionConsumer(this, 0);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadHospitalRequests() {
        ApiSession.prepare();

        SingletonRegistry.getInstance();
        // This request takes no parameters. Its result goes to ListCallback 0, while loadDistricts
        // sends its result to ListCallback 1.
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new HospitalRecommendQuery())
                .flatMap(new TaskDispatcher2(8))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ListCallback onSuccess = new ListCallback(this, 0);
        ErrorConsumer onError = new ErrorConsumer(this, 0);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void setMaBenhVien(String maBenhVien) {
        this.maBenhVien = maBenhVien;
    }

    @Override
    public void setPatientQuestions(ArrayList arrayList) {
        // Like setTrackingRecords, this stores the raw ArrayList by reference with no element
        // check.
        this.patientQuestions = arrayList;
    }

    @Override
    public void loadDistricts(String idTinh, String maTinh) {
        // The query uses the idTinh and maTinh passed in, not the stored fields, so storing them
        // with setIdTinh or setMaTinh does not change this request.
        ApiSession.begin();

        SingletonRegistry.getInstance();
        ApiSingle source = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new ClinicHistoryCall(idTinh, maTinh, 0))
                .flatMap(new TaskDispatcher2(9))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Unlike the plain requests, the chain is wrapped together with this object before
        // subscribing. loadHospitals does the same with ResponseUnwrapper(29), and loadProvinces does it with
        // ResponseUnwrapper(28).
        TaskDispatcher action = new TaskDispatcher(29);
        ApiSingle request = new MappedObservable<>(source, action);
        ListCallback onSuccess = new ListCallback(this, 1);
        ErrorConsumer onError = new ErrorConsumer(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void setTenBenhVien(String tenBenhVien) {
        this.tenBenhVien = tenBenhVien;
    }

    @Override
    public void loadPatientQuestions(String s) {
        ApiSession.prepare();

        CatalogRequestBuilder.getInstance();
        // Unlike the other requests, this chain comes from CatalogRequestBuilder rather than
        // ServiceFactory and has no flatMap steps before the schedulers.
        ApiSingle request = CatalogRequestBuilder.loadDefaultSlots()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // ActionCallback gets an extra string argument besides the presenter and the number.
        // ErrorReportConsumer 0 handles errors.
        app.sharehistory.ActionCallback onSuccess = new app.sharehistory.ActionCallback(this, "1", 1);
        ErrorReportConsumer onError = new ErrorReportConsumer(this, 0);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void setMaHuyen(String maHuyen) {
        this.maHuyen = maHuyen;
    }

    @Override
    public void loadHospitals(String maTinh, String maHuyen) {
        // The query uses the maTinh and maHuyen passed in, not the stored fields, so callers must
        // pass the chosen province and district themselves.
        ApiSession.begin();

        SingletonRegistry.getInstance();
        ApiSingle source = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new LocationListHandler(maTinh, maHuyen))
                .flatMap(new DismissAction(12))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ResponseUnwrapper action = new ResponseUnwrapper(29);
        ApiSingle request = new MappedObservable<>(source, action);
        // RegionConsumer and ListResponseHandler both take 1 here, and tuChoiBenhVienDeNghi uses
        // the same pair with 2. loadMeasurements uses ListResponseHandler 0 as its success
        // handler.
        RegionConsumer onSuccess = new RegionConsumer(this, 1);
        ListResponseHandler onError = new ListResponseHandler(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    public IotPresenter(IotDetailView view2) {
        new ArrayList<>();
        this.view = view2;
        ((IotDeviceActivity) this.view).onResult(this);
        this.disposables = new DisposableBag();
    }

    @Override
    public void dongYBenhVienDeNghi(DongYBenhVienParam param) {
        ApiSession.prepare();

        SingletonRegistry.getInstance();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new CallbackDispatcher2(param, 8))
                .flatMap(new ActionHandler2(5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // RefreshConsumer 0 handles success here, while sendIndexes uses RefreshConsumer 1 as its
        // error handler.
        RefreshConsumer onSuccess = new RefreshConsumer(this, 0);
        ErrorReportConsumer onError = new ErrorReportConsumer(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void guiDangKyBenhVien(DangKyBenhVienParam param) {
        ApiSession.prepare();

        SingletonRegistry.getInstance();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new UiCallbackHandler(param, 3))
                .flatMap(new DetailMapper(8))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // RefreshFragmentsConsumer 1 handles success here, and loadMeasurements uses
        // RefreshFragmentsConsumer 0 for errors.
        RefreshFragmentsConsumer onSuccess = new RefreshFragmentsConsumer(this, 1);
        ListFragmentsConsumer onError = new ListFragmentsConsumer(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void guiHoSoTheoDoi(HoSoParam hoSoParam) {
        ApiSession.prepare();

        SingletonRegistry.getInstance();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new app.inputcontent.DispatchCallback(hoSoParam, 8))
                .flatMap(new ResponseUnwrapper(6))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        app.dispatch2.CallbackDispatcher onSuccess = new app.dispatch2.CallbackDispatcher(this, 3);
        ListResponseConsumer onError = new ListResponseConsumer(this, 0);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void huyDangKyBenhVien(TuChoiBenhVienParam param) {
        ApiSession.prepare();

        SingletonRegistry.getInstance();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new app.inputcontent.DispatchCallback(param, 9))
                .flatMap(new ResponseUnwrapper(7))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // ErrorReportConsumer handles success here with 2, while loadPatientQuestions and
        // dongYBenhVienDeNghi use it with 0 and 1 for errors. IndexListConsumer 1 handles errors.
        ErrorReportConsumer onSuccess = new ErrorReportConsumer(this, 2);
        IndexListConsumer onError = new IndexListConsumer(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void tuChoiBenhVienDeNghi(TuChoiBenhVienParam param) {
        ApiSession.prepare();

        SingletonRegistry.getInstance();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new app.callbacks3.CallbackDispatcher(param, 4))
                .flatMap(new ResponseUnwrapper(10))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        RegionConsumer onSuccess = new RegionConsumer(this, 2);
        ListResponseHandler onError = new ListResponseHandler(this, 2);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void reloadData() {
        ApiSession.prepare();

        SingletonRegistry.getInstance();
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new TaskDispatcher(6))
                .flatMap(new ResponseUnwrapper(9))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // IndexListConsumer 0 handles success, and huyDangKyBenhVien uses IndexListConsumer 1 for
        // errors.
        IndexListConsumer onSuccess = new IndexListConsumer(this, 0);
        app.clinic.ResultDispatcher onError = new app.clinic.ResultDispatcher(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void sendIndexes(SendIndexParam sendIndexParam, String deviceCode, boolean isRefresh) {
        ApiSession.prepare();

        SingletonRegistry.getInstance();
        // Only sendIndexParam goes into the request. deviceCode and isRefresh reach only
        // SendIndexConsumer, which also gets the same param, so the success handler has every
        // input of the call.
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new accountlink.CallbackDispatcher(sendIndexParam, 3))
                .flatMap(new ResponseUnwrapper(13))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        SendIndexConsumer onSuccess = new SendIndexConsumer(this, isRefresh, sendIndexParam, deviceCode);
        RefreshConsumer onError = new RefreshConsumer(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadProvinces() {
        ApiSession.begin();

        SingletonRegistry.getInstance();
        ApiSingle source = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new ResponseHandler(3))
                .flatMap(new ActionHandler2(6))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ResponseUnwrapper action = new ResponseUnwrapper(28);
        ApiSingle request = new MappedObservable<>(source, action);
        // ListResponseConsumer 1 handles success here, and guiHoSoTheoDoi uses
        // ListResponseConsumer 0 for errors.
        ListResponseConsumer onSuccess = new ListResponseConsumer(this, 1);
        IndexListUpdateConsumer onError = new IndexListUpdateConsumer(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadMeasurements(String idBenhNhan, String indexType) {
        ApiSession.prepare();

        SingletonRegistry.getInstance();
        // The patient id and the index type both go to HealthDataQuery as passed, with no use of
        // the stored fields.
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .flatMap(new HealthDataQuery(idBenhNhan, indexType))
                .flatMap(new DismissAction(11))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ListResponseHandler onSuccess = new ListResponseHandler(this, 0);
        RefreshFragmentsConsumer onError = new RefreshFragmentsConsumer(this, 0);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public IotDevice getSelectedDevice() {
        return this.iotDevice;
    }

    @Override
    public HoSoTheoDoi getTrackingRecord() {
        return this.monitoringRecord;
    }

    @Override
    public HoSoCaNhan getPersonalProfile() {
        return this.patientProfile;
    }

    @Override
    public HisData getHisData() {
        return this.hisData;
    }

    @Override
    public String getTenTinh() {
        return this.tenTinh;
    }

    @Override
    public String getIdTinh() {
        return this.idTinh;
    }

    @Override
    public String getMaTinh() {
        return this.maTinh;
    }

    @Override
    public String getTenBenhVien() {
        return this.tenBenhVien;
    }

    @Override
    public String getMaBenhVien() {
        return this.maBenhVien;
    }

    @Override
    public String getMaHuyen() {
        return this.maHuyen;
    }

    @Override
    public String getTenHuyen() {
        return this.tenHuyen;
    }

    /**
     * Does nothing. Data loads only when the caller invokes one of the request methods.
     */
    @Override
    public void start() {
    }
}
