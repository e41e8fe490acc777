package app.iot;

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

import calls.CallbackDispatcher;
import catalogs.TitleConsumer;
import devices.ReloadErrorConsumer;
import dispatch.DispatchCallback;
import app.callbacks3.ActionHandler2;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.DetailMapper;
import app.callbacks3.DismissAction;
import mappers.ErrorMapper;
import mappers.RejectRequestCall;
import mappers.RequestMapper;
import app.callbacks3.ResponseHandler;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.TaskDispatcher2;
import app.callbacks3.UiCallbackHandler;
import app.callback2.LocationListHandler;
import records.TrackingRecordConsumer;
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
 * Presenter for the IoT detail screen. Most ConsultationView callbacks only store a value for a
 * later getter, and a setter's name often differs from the getter that reads it, so each setter
 * below names its reader. The other methods each start one request and pass its result to
 * consumers built with this presenter.
 */
public final class IotPresenter implements ConsultationView {
    public final IotDetailView view;
    /**
     * String fields start as "" so their getters return an empty string, not null, until a setter
     * runs.
     */
    public String userId = "";
    public String hospitalCode = "";
    public String patientCode = "";
    public String deviceSerial = "";
    public String accessToken = "";
    public String appointmentCode = "";
    public String note = "";
    public List<PatientQuestion> patientQuestions = new ArrayList<>();
    /**
     * These stay null until the matching setter is called, and their getters return null before
     * that.
     */
    public IotDevice iotDevice;
    public HoSoTheoDoi monitoringRecord;
    public HoSoCaNhan patientProfile;
    public HisData hisData;
    public List<HoSoTheoDoi> monitoringRecords;
    public final po.a_2 disposables;

    @Override
    public List<PatientQuestion> getPatientQuestions() {
        return patientQuestions;
    }

    @Override
    public void showPersonalProfile(HoSoCaNhan patientProfile) {
        this.patientProfile = patientProfile;
    }

    @Override
    public void showTrackingRecord(HoSoTheoDoi hoSoTheoDoi) {
        this.monitoringRecord = hoSoTheoDoi;
    }

    @Override
    public void showIndexList(ArrayList<HoSoTheoDoi> hoSoTheoDois) {
        this.monitoringRecords = hoSoTheoDois;
    }

    @Override
    public void showEmptyState() {
        // Each request calls e() on disposables before building the chain and passes its observer
        // to b() after subscribing. showAlert, showInfo and hideLoading call ApiSession.begin()
        // instead of e(), but still pass the observer to b().
        disposables.e();

        // Called for its effect only; the returned instance is not used.
        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new GroupChannelOrRegistrationCall(1, 100, 1))
                .d(new RequestMapper(12))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        // The same consumer classes are reused across requests with different second arguments.
        // EmptyStateConsumer gets 0 here and gets 1 as the error handler in guiDangKyBenhVien, so
        // keep each class and number together when copying a request.
        EmptyStateConsumer onSuccess = new EmptyStateConsumer(this, 0);
        EmptyStateErrorConsumer onError = new EmptyStateErrorConsumer(this, 0);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    @Override
    public void showHistory(HisData hisData) {
        this.hisData = hisData;
    }

    /**
     * Read back through getPatientCode. showNotice and showConfirmation take their own patientCode
     * argument and leave this field unchanged.
     */
    @Override
    public void showMessage(String patientCode) {
        this.patientCode = patientCode;
    }

    @Override
    public void setSelectedDevice(IotDevice iotDevice) {
        this.iotDevice = iotDevice;
    }

    /**
     * Read back through getFlowType.
     */
    @Override
    public void showStatus(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    /**
     * Read back through getSearchText.
     */
    @Override
    public void showWarning(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Read back through getPatientId.
     */
    @Override
    public void showErrorMessage(String userId) {
        this.userId = userId;
    }

    @Override
    public void showNotice(String patientCode) {
        // Sent as one comma-separated string, and the codes reach NearbyDeviceQuery exactly as
        // written.
        String ACTION_GET_INDEX = "SBP,DBP,BG,Ht,Wt,Temp,SpO2,BPM,KET,UA,CHOL,LAC";

        disposables.e();

        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new NearbyDeviceQuery(patientCode, ACTION_GET_INDEX, 0))
                .d(new DetailMapper(7))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        NoticeConsumer onSuccess = new NoticeConsumer(this, 0);
        InfoConsumer onError = new InfoConsumer(this, 0);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    @Override
    public void showLoading() {
        disposables.e();

        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new HospitalRecommendQuery())
                .d(new TaskDispatcher2(8))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        LoadingConsumer onSuccess = new LoadingConsumer(this, 0);
        LoadingErrorConsumer onError = new LoadingErrorConsumer(this, 0);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    /**
     * Read back through getHospitalCode, not getFlowType.
     */
    @Override
    public void openFlow(String hospitalCode) {
        this.appointmentCode = hospitalCode;
    }

    @Override
    public void showDoctorList(ArrayList<PatientQuestion> arrayList) {
        this.patientQuestions = arrayList;
    }

    @Override
    public void showAlert(String alertMessage, String actionTag) {
        ApiSession.begin();

        SingletonRegistry.getInstance();
        wo.l_2 source = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new ClinicHistoryCall(alertMessage, actionTag, 0))
                .d(new TaskDispatcher2(9))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        // Unlike the plain requests, the chain is wrapped together with this object before
        // subscribing. showInfo does the same with RequestMapper(29), and hideLoading does it with
        // ResponseUnwrapper(28).
        TaskDispatcher action = new TaskDispatcher(29);
        no.c_2 request = new wo.d_2<>(source, action);
        LoadingConsumer onSuccess = new LoadingConsumer(this, 1);
        LoadingErrorConsumer onError = new LoadingErrorConsumer(this, 1);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    /**
     * Read back through getPatientName.
     */
    @Override
    public void showEmptyMessage(String note) {
        this.note = note;
    }

    @Override
    public void showTitle(String s) {
        disposables.e();

        // This request comes from CatalogRequestBuilder.loadDefaultSlots rather than from
        // IOT_SERVICE.
        CatalogRequestBuilder.getInstance();
        no.c_2 request = CatalogRequestBuilder.loadDefaultSlots()
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        TitleConsumer onSuccess = new TitleConsumer(this, "1", 1);
        CancelConsumer onError = new CancelConsumer(this, 0);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    /**
     * Read back through getFlowName.
     */
    @Override
    public void showDetail(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public void showInfo(String alertMessage, String actionTag) {
        ApiSession.begin();

        SingletonRegistry.getInstance();
        wo.l_2 source = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new LocationListHandler(alertMessage, actionTag))
                .d(new DismissAction(12))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        RequestMapper action = new RequestMapper(29);
        no.c_2 request = new wo.d_2<>(source, action);
        InfoConsumer onSuccess = new InfoConsumer(this, 1);
        ConfirmationConsumer onError = new ConfirmationConsumer(this, 1);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    /**
     * view must be an IotDeviceActivity or the cast throws. onResult receives this presenter
     * before disposables is assigned.
     */
    public IotPresenter(IotDetailView view2) {
        new ArrayList<>();
        this.view = view2;
        ((IotDeviceActivity) this.view).onResult(this);
        this.disposables = new po.a_2();
    }

    @Override
    public void dongYBenhVienDeNghi(DongYBenhVienParam param) {
        disposables.e();

        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new CallbackDispatcher2(param, 8))
                .d(new ActionHandler2(5))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        AgreeRequestConsumer onSuccess = new AgreeRequestConsumer(this, 0);
        CancelConsumer onError = new CancelConsumer(this, 1);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    @Override
    public void guiDangKyBenhVien(DangKyBenhVienParam param) {
        disposables.e();

        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new UiCallbackHandler(param, 3))
                .d(new DetailMapper(8))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        RegistrationConsumer onSuccess = new RegistrationConsumer(this, 1);
        EmptyStateConsumer onError = new EmptyStateConsumer(this, 1);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    @Override
    public void guiHoSoTheoDoi(HoSoParam hoSoParam) {
        disposables.e();

        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new DispatchCallback(hoSoParam, 8))
                .d(new ResponseUnwrapper(6))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        TrackingRecordConsumer onSuccess = new TrackingRecordConsumer(this, 3);
        HideLoadingConsumer onError = new HideLoadingConsumer(this, 0);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    @Override
    public void huyDangKyBenhVien(TuChoiBenhVienParam param) {
        disposables.e();

        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new DispatchCallback(param, 9))
                .d(new ResponseUnwrapper(7))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        CancelConsumer onSuccess = new CancelConsumer(this, 2);
        NoticeConsumer onError = new NoticeConsumer(this, 1);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    @Override
    public void tuChoiBenhVienDeNghi(TuChoiBenhVienParam param) {
        disposables.e();

        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new RejectRequestCall(param, 4))
                .d(new ErrorMapper(10))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        InfoConsumer onSuccess = new InfoConsumer(this, 2);
        ConfirmationConsumer onError = new ConfirmationConsumer(this, 2);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    @Override
    public void reloadData() {
        disposables.e();

        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new TaskDispatcher(6))
                .d(new ErrorMapper(9))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        ReloadConsumer onSuccess = new ReloadConsumer(this, 0);
        ReloadErrorConsumer onError = new ReloadErrorConsumer(this, 1);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    @Override
    public void sendIndexes(SendIndexParam sendIndexParam, String deviceCode, boolean isRefresh) {
        disposables.e();

        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new CallbackDispatcher(sendIndexParam, 3))
                .d(new RequestMapper(13))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        // The success consumer keeps isRefresh, the sent parameters and deviceCode so that path
        // can use them. None of these values are stored on the presenter.
        SendIndexesConsumer onSuccess = new SendIndexesConsumer(this, isRefresh, sendIndexParam, deviceCode);
        AgreeRequestConsumer onError = new AgreeRequestConsumer(this, 1);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    @Override
    public void hideLoading() {
        ApiSession.begin();

        SingletonRegistry.getInstance();
        wo.l_2 source = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new ResponseHandler(3))
                .d(new ActionHandler2(6))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        ResponseUnwrapper action = new ResponseUnwrapper(28);
        no.c_2 request = new wo.d_2<>(source, action);
        HideLoadingConsumer onSuccess = new HideLoadingConsumer(this, 1);
        ReloadConsumer onError = new ReloadConsumer(this, 1);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    @Override
    public void showConfirmation(String patientCode, String flowName) {
        disposables.e();

        SingletonRegistry.getInstance();
        no.c_2 request = ServiceFactory.forService(ModuleServiceType.IOT_SERVICE)
                .d(new HealthDataQuery(patientCode, flowName))
                .d(new DismissAction(11))
                .j(gp.a_2.a)
                .g(oo.a_2.a());
        ConfirmationConsumer onSuccess = new ConfirmationConsumer(this, 0);
        RegistrationConsumer onError = new RegistrationConsumer(this, 0);
        bp.a_2 observer = new bp.a_2<>(onSuccess, onError);
        request.h(observer);
        disposables.b(observer);
    }

    /**
     * Each getter returns whatever the last setter stored, which is null or "" if none ran.
     */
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
    public String getPatientCode() {
        return this.patientCode;
    }

    @Override
    public String getPatientId() {
        return this.userId;
    }

    @Override
    public String getFlowType() {
        return this.hospitalCode;
    }

    @Override
    public String getPatientName() {
        return this.note;
    }

    @Override
    public String getHospitalCode() {
        return this.appointmentCode;
    }

    @Override
    public String getFlowName() {
        return this.deviceSerial;
    }

    @Override
    public String getSearchText() {
        return this.accessToken;
    }
}
