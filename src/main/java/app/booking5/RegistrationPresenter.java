/*
 * Holds the state of one booking session and starts the network loads behind its screens. The
 * registration parameter, chosen hospital, patient profiles, attached image files, SMS parameter
 * and form flags are stored through plain setters and read back through getters. Every request
 * method except the empty loadHospitals builds the same chain: a source, optional mapping stages,
 * work on ProviderRegistry.registry, delivery on UiSchedulers.main(), and a ConsumerObserver with
 * two consumer objects that each receive this presenter. Each observer is subscribed and then
 * added to disposables, which loadDiseases clears and dispose() disposes. The constructor requires
 * the view to be a BookingActivity and registers this presenter with it.
 */
package app.booking5;

import androidx.fragment.app.Fragment;

import app.booking3.InitTask;
import app.booking4.BookingActivity;
import app.callback2.ListenerCallback;
import app.callback2.PairCallback;
import app.callback2.QuestionFilter;
import app.callbacks3.ActionHandler2;
import app.callbacks3.DetailMapper;
import app.callbacks3.MultiTaskHandler;
import app.callbacks3.ResponseHandler;
import app.callbacks3.ResultMapper;
import app.data.calls.AppointmentCall;
import app.data.calls.BlockOnlineQuery;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.ClinicOfflineCall;
import app.data.calls.HospitalOrInsuranceCall;
import app.data.calls.PatientRequests;
import app.dispatch2.CallbackDispatcher2;
import app.handlers.CallbackDispatcher;
import app.kyc.registry.ProviderRegistry;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;
import reactive.ApiSingle;
import disposables.DisposableBag;
import app.observers.ConsumerObserver;
import reactive.ApiObservable;
import reactive.MappedObservable;
import async.ui.UiSchedulers;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import doctor.TaskRunnable;

import java.io.File;
import java.util.ArrayList;

public final class RegistrationPresenter implements BookingPresenter {

    public final String TAG = RegistrationPresenter.class.getSimpleName();

    public final BookingView view;
    /**
     * Every request method adds its observer here right after subscribing; loadDiseases and
     * dispose are the only places that empty it.
     */
    public final DisposableBag disposables;


    /**
     * Null until setPersonalProfile is called; getPersonalProfile returns the stored object
     * itself.
     */
    public HoSoCaNhan patientProfile;
    /**
     * Only stored and returned; no request in this class uses it.
     */
    public String placeText;
    /**
     * Files picked for upload. addAttachedImage and removeAttachedImage change this list, and
     * uploadAttachedImages reads it. getAttachedImages returns this same list, not a copy, so
     * callers see later changes.
     */
    public final ArrayList<File> imagesFile = new ArrayList<>();
    /**
     * Emptied at the start of each uploadAttachedImages run that has files.
     */
    public final ArrayList<AnhDinhKem> fileImage = new ArrayList<>();
    /**
     * Created once in the constructor and never replaced; getAddPatientParam hands out this same
     * object.
     */
    public final AddPatientParam addPatientParam;
    /**
     * Starts as an empty string rather than null, so getHospitalSearchText returns "" until a
     * setter stores something else.
     */
    public String hospitalSearchText = "";
    public DangKyKhamBenhParam dangKyKhamBenhParam;
    /**
     * Nothing in this class reads it except isFormChanged.
     */
    public boolean formChanged;
    /**
     * Set true when the image list changes, and false again once uploadAttachedImages starts an
     * upload. hasEditedImages() returns it.
     */
    public boolean hasEdited;
    /**
     * Kept only for getSmsParam; no request here sends it.
     */
    public EnableSmsParam mEnableSmsParam;
    /**
     * No method in this class reads hospitalId or hospitalName except their getters.
     */
    public String hospitalId;
    public String hospitalName;
    /**
     * Null until setPatientProfiles is called; getPatientProfiles returns this same list.
     */
    public ArrayList<HoSoCaNhan> patientStoreds;

    public RegistrationPresenter(BookingView view) {
        this.view = view;
        disposables = new DisposableBag();
        ((BookingActivity) view).onResult(this);
        // Assigned only after onResult(this), so the field is still null while that call runs.
        this.addPatientParam = new AddPatientParam();
    }

    @Override
    public void start() {

    }

    @Override
    public void setRegistrationParam(DangKyKhamBenhParam param) {
        // Keeps the reference itself, so getRegistrationParam later returns the same object.
        dangKyKhamBenhParam = param;
    }

    @Override
    public void addAttachedImage(File file) {
        imagesFile.add(file);
        hasEdited = true;
    }

    @Override
    public void setPatientProfiles(ArrayList<HoSoCaNhan> arr) {
        patientStoreds = arr;
    }

    @Override
    public void loadTimeSlots(String idBenhVien, String ngayKham, String idPhongKham, String idBacSy) {
        // ApiSession.begin() is called in exactly those request methods that wrap their source in
        // MappedObservable; the other methods skip it.
        ApiSession.begin();
        CatalogRequestBuilder.getInstance();
        // All four arguments go into one BlockOnlineQuery, whose output passes ResponseHandler(2)
        // before the MappedObservable stage.
        ApiObservable source = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .then(new BlockOnlineQuery(idBenhVien, ngayKham, idPhongKham, idBacSy))
                .then(new ResponseHandler(2))
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ApiSingle single = new MappedObservable<>(source, new InitCheckRunnable(0));
        ConsumerObserver observer = new ConsumerObserver<>(new TimeLimitConsumer
                (this, 1), new SlotListConsumer(this, 2));
        single.subscribe(observer);
        disposables.add(observer);


    }

    @Override
    public void uploadAttachedImages() {
        // With no files nothing happens: fileImage keeps its old entries and hasEdited is not
        // reset.
        if (!imagesFile.isEmpty()) {
            fileImage.clear();
            // Reset as the upload starts, before any result arrives.
            hasEdited = false;
            ApiSession.begin();
            ApiObservable source = ApiSingle.of(imagesFile)
                    .then(new InitTask(3))
                    .runOn(ProviderRegistry.registry)
                    .deliverOn(UiSchedulers.main());
            // Unlike the catalog loads, the source here is the file list itself, wrapped by
            // ApiSingle.of and followed by InitTask(3) and DetailMapper(27).
            ApiSingle single = new MappedObservable<>(source, new DetailMapper(27));
            ConsumerObserver observer = new ConsumerObserver<>
                    (new ResponseConsumer(this, 2), new ErrorReportConsumer(this, 1));
            single.subscribe(observer);
            disposables.add(observer);

        }

    }

    @Override
    public void setPlaceText(String placeText) {
        this.placeText = placeText;
    }

    @Override
    public void removeAttachedImage(File file) {
        // On an empty list nothing changes. On a non-empty list hasEdited becomes true even when
        // the file is absent; for example, removing c from [a, b] leaves the list as it was but
        // still marks it edited.
        if (imagesFile.size() > 0) {
            imagesFile.remove(file);
            hasEdited = true;
        }
    }

    @Override
    public void setHospitalSearchText(String searchText) {
        this.hospitalSearchText = searchText;
    }

    @Override
    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    @Override
    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    @Override
    public void loadDiseases(String code) {
        // This is the only method that empties the bag before a new request. Observers added by
        // earlier calls of any method leave the bag here, not only an earlier disease load.
        disposables.clear();
        // The code argument is not sent, since loadDefaultSlots takes none; code reaches only the
        // QuestionFilter consumer.
        ApiSingle single = CatalogRequestBuilder.getInstance().loadDefaultSlots()
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ConsumerObserver observer = new ConsumerObserver<>(new QuestionFilter(4, this, code),
                new DmBenhResponseConsumer(this, 0));
        single.subscribe(observer);
        disposables.add(observer);

    }

    @Override
    public void loadProvinces() {
        ApiSession.begin();
        ApiObservable source = CatalogRequestBuilder.getInstance().loadProvinceList(0)
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ApiSingle single = new MappedObservable<>(source, new ResponseHandler(23));
        // Fully qualified because the imported CallbackDispatcher from app.handlers is a different
        // class with the same simple name.
        ConsumerObserver observer = new ConsumerObserver<>(new app.sharehistory.CallbackDispatcher(this, 9),
                new LoadCallbackConsumer(this, 0));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void reloadHospitalsByProvince(String idTinhThanh) {
        // Same request as loadHospitalsByProvince; only the consumers receiving the result differ.
        ApiSingle single = CatalogRequestBuilder.getInstance().loadByKeys(idTinhThanh, "0")
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ConsumerObserver observer = new ConsumerObserver<>(new HospitalListConsumer
                (this, 2), new ErrorResponseConsumer(this, 1));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadDistricts(String provOrDistCode, String parentCode) {
        ApiSession.begin();
        CatalogRequestBuilder.getInstance();
        ApiObservable source = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .then(new PairCallback(provOrDistCode, "0", 2))
                .then(new ResultMapper(6))
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ApiSingle single = new MappedObservable<>(source, new InitTask(2));
        ConsumerObserver observer = new ConsumerObserver<>(new ConfigResponseHandler(this, 0),
                new ResponseConsumer(this, 0));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadHospitalsByProvince(String idTinhThanh) {
        ApiSingle single = CatalogRequestBuilder.getInstance().loadByKeys(idTinhThanh, "0")
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ConsumerObserver observer = new ConsumerObserver<>(new LatestRegistrationConsumer
                (this, 0), new HospitalListConsumer(this, 0));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadDoctors(String idBenhVien, String idPhongKham, String maYeuCauKham) {
        ApiSingle single = CatalogRequestBuilder.getInstance().loadDoctorList(idBenhVien, "0", idPhongKham, maYeuCauKham)
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ConsumerObserver observer =
                new ConsumerObserver<>(new ResponseConsumer(this, 1),
                        new ErrorReportConsumer(this, 0));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadHospitalConfig(ListCsytParam csytParam) {
        ApiSession.begin();
        ApiObservable source = PatientRequests.getInstance().listCsyt(csytParam)
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ApiSingle single = new MappedObservable<>(source, new TaskRunnable(1));
        ConsumerObserver observer =
                new ConsumerObserver<>(new CallbackDispatcher2(this, 13),
                        new ConfigResponseHandler(this, 1));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void setSmsParam(EnableSmsParam enableSmsParam) {
        this.mEnableSmsParam = enableSmsParam;
    }

    @Override
    public void loadLatestRegistration(int module, String idBenhNhan) {
        PatientRequests.getInstance();
        // Goes through PATIENT_SERVICE rather than the catalog service, with the patient id and
        // module packed into ListenerCallback.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .then(new ListenerCallback(idBenhNhan, module, 2))
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ConsumerObserver observer = new ConsumerObserver<>
                (new RegistrationResponseConsumer(this, 2),
                        new LatestRegistrationConsumer(this, 1));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadHospitals() {
    }

    @Override
    public void loadBookingTimeLimit(String idBenhVien) {
        ApiSingle single = PatientRequests.getInstance().getDepartments(idBenhVien)
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ConsumerObserver observer = new ConsumerObserver<>
                (new DmBenhResponseConsumer(this, 1),
                        new TimeLimitConsumer(this, 0));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadExamRequests(Integer idBenhVien, String idPhongKham, String idBacSy) {
        // idBenhVien arrives already parsed; CatalogSelectFragment parses it from the registration
        // parameter and throws there if it is not numeric.
        ApiSession.begin();
        CatalogRequestBuilder.getInstance();
        ApiObservable source = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .then(new AppointmentCall(idBenhVien, "0", idPhongKham, idBacSy))
                .then(new MultiTaskHandler(3))
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ApiSingle single = new MappedObservable<>(source, new MultiTaskHandler(18));
        ConsumerObserver observer = new ConsumerObserver<>(new HospitalListConsumer
                (this, 1), new ErrorResponseConsumer(this, 0));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadHisDepartments(Integer idBenhVien, String idPhongKham, String ngayKham) {
        // CatalogSelectFragment calls this for identity 5 with the parsed hospital id, then
        // getMaYeuCauKham, then getIdBacSy, each string defaulting to empty.
        ApiSession.begin();
        CatalogRequestBuilder.getInstance();
        ApiObservable source = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .then(new ClinicOfflineCall(idBenhVien, "0", idPhongKham, ngayKham))
                .then(new ActionHandler2(3))
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ApiSingle single = new MappedObservable<>(source, new ResultMapper(20));
        ConsumerObserver observer = new ConsumerObserver<>(new SlotListConsumer
                        (this, 0),
                new RegistrationResponseConsumer(this, 0));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadHospitalsByDistrict(String idTinhThanh, String idQuanHuyen) {
        CatalogRequestBuilder.getInstance();
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .then(new HospitalOrInsuranceCall(0, idTinhThanh, "0", idQuanHuyen))
                .then(new ActionHandler2(1))
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ConsumerObserver observer = new ConsumerObserver<>(new SlotListConsumer
                (this, 1), new RegistrationResponseConsumer(this, 1));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void loadPatientProfiles() {
        ApiSession.begin();
        // The fixed arguments 0, "1" and "100" are used on every call, so repeated calls send the
        // same request.
        ApiObservable source = PatientRequests.getInstance().getPatientProfile(0, "1",
                "100")
                .runOn(ProviderRegistry.registry)
                .deliverOn(UiSchedulers.main());
        ApiSingle single = new MappedObservable<>(source, new ActionHandler2(23));
        ConsumerObserver observer =
                new ConsumerObserver<>
                        (new LoadCallbackConsumer(this, 1),
                                new CallbackDispatcher(this, 4));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public ArrayList<HoSoCaNhan> getPatientProfiles() {
        return this.patientStoreds;
    }

    @Override
    public EnableSmsParam getSmsParam() {
        return this.mEnableSmsParam;
    }


    @Override
    public void dispose() {
        // Reaches only observers still in the bag; those dropped by loadDiseases are no longer held
        // here.
        disposables.dispose();
    }

    @Override
    public String getHospitalSearchText() {
        return this.hospitalSearchText;
    }

    @Override
    public void setFormChanged(boolean changed) {
        this.formChanged = changed;
    }

    @Override
    public boolean isFormChanged() {
        return formChanged;
    }

    @Override
    public ArrayList<File> getAttachedImages() {
        return imagesFile;
    }

    @Override
    public DangKyKhamBenhParam getRegistrationParam() {
        return this.dangKyKhamBenhParam;
    }

    @Override
    public ListTaiKhoanParam getAccountList() {
        // Always returns null, since this class stores no account list.
        return null;
    }

    @Override
    public HoSoCaNhan getPersonalProfile() {
        return this.patientProfile;
    }

    @Override
    public void setPersonalProfile(HoSoCaNhan beanPrescription) {
        this.patientProfile = beanPrescription;
    }

    @Override
    public String getPlaceText() {
        return this.placeText;
    }

    @Override
    public String getHospitalId() {
        return this.hospitalId;
    }

    @Override
    public boolean hasEditedImages() {
        return hasEdited;
    }

    @Override
    public String getHospitalName() {
        return this.hospitalName;
    }

    @Override
    public AddPatientParam getAddPatientParam() {
        // The field is non-null once construction ends, so the null branch applies only while the
        // constructor's onResult call runs, and the object returned then is not kept.
        return this.addPatientParam == null ? new AddPatientParam() : this.addPatientParam;
    }

    /**
     * A non-empty list hides the activity's loading view and is shared; anything else is handed to
     * the activity as a network error.
     */
    public void onProfilesLoaded(ArrayList<HoSoCaNhan> arr, Constants.NetworkError msg) {
        // Null and empty lists both take the error branch, which passes msg on as given and does
        // not hide the loading view.
        if (arr != null && !arr.isEmpty()) {
            ((BookingActivity) view).loadingView.hide();
            ((BookingActivity) view).presenter.setPatientProfiles(arr);
            // Profiles are stored through the activity's presenter, not this instance's field.
            // They are then pushed to every attached BookingInfoView; other fragments are
            // skipped.
            for (Fragment s : ((BookingActivity) view).getSupportFragmentManager().getFragments()) {
                if (s instanceof BookingInfoView) {
                    ((BookingInfoView) s).showProfiles(arr);
                }
            }
        } else {
            ((BookingActivity) view).dispatchNetworkError(msg);
        }
    }
}
