/*
 * Keeps the state of one offline exam registration and runs its server requests for a
 * RegisterExamView, which must in fact be a RegisterExamActivity because the constructor and
 * deliverProfileResult cast it. Each request method builds one reactive call and subscribes an
 * observer whose success and error handlers are built on this presenter. Results therefore come
 * back through those handler objects, not through return values. The other methods are getters and
 * setters over shared fields, including the booking parameter that ManualTimeFragment edits in
 * place and the list of attached files. dispose() disposes the bag that every request observer is
 * added to.
 */
package app.booking3;

import androidx.fragment.app.Fragment;

import app.callback2.ListenerCallback;
import app.callback2.LocationListHandler;
import app.callback2.PairCallback;
import app.callbacks3.ActionHandler2;
import app.callbacks3.DetailMapper;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiTaskHandler;
import app.callbacks3.ResultMapper;
import app.callbacks3.TaskDispatcher2;
import app.advisory.CallbackDispatcher;
import app.alnomex.DeviceRemoveHandler;
import app.data.calls.AppointmentCall;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.ClinicOfflineCall;
import app.data.calls.DoctorScheduleQuery;
import app.data.calls.PatientRequests;
import app.data.calls.UnreadMessagesOrInsuranceCall;
import app.diagnosis.RxCallbackDispatcher;
import responses.ResponseUnwrapper;
import app.patient.ActionHandler;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every request method follows the same shape. It builds the call, applies j(gp.a_2.a) and
 * g(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), and may wrap the result in reactive.MappedObservable with a mapper. It then subscribes a app.observers.ConsumerObserver
 * holding a success and an error handler, and adds that observer to disposables, the object
 * dispose() acts on.
 */
public final class OfflineBookingPresenter implements RegisterExamPresenter {
    public final RegisterExamView view;
    /**
     * Every request method adds its observer here. updateInsuranceInfo and checkBHYT clear it
     * first.
     */
    public final reactive.disposable.DisposableBag disposables;
    /**
     * clearAttachments sends these only when the list is non-empty. No method in this class
     * empties it.
     */
    public final ArrayList<File> attachedFiles;
    /**
     * Emptied by clearAttachments when a send starts. No method in this class adds to it.
     */
    public final ArrayList<AnhDinhKem> attachments;
    public final String tag;
    /**
     * Starts false. setSubmitEnabled writes it and getSmsEnabled returns it, so a null passed in
     * comes back as null.
     */
    public Boolean confirmed;
    /**
     * Starts true. setProfileChecked writes it and isHistoryMode returns it.
     */
    public boolean autoSave;
    public Catalog catalog;
    /**
     * Written by setAddress and returned by getFullName; starts empty.
     */
    public String selectedName;
    public BenhVien hospital;
    public CapNhatTTBaoHiemParam insuranceUpdateParam;
    /**
     * addAttachment (on a non-empty list) and removeAttachment set it to true. clearAttachments
     * sets it to false when a send starts. isAttachmentRequired returns it.
     */
    public boolean unsaved;
    /**
     * Only ever set to true, by showLoadingDialog; isProfileComplete returns it.
     */
    public boolean submitted;
    /**
     * Starts false. setSmsEnabled writes it and isAttachmentUploading returns it.
     */
    public boolean manualTime;
    public ListTaiKhoanParam accountParam;
    /**
     * Handed out by reference through getOfflineParam and edited in place by callers.
     * submitOfflineRegistration replaces it.
     */
    public DangKyKhamOfflineParam bookingParam;

    /**
     * Written by setPhone and returned by getRegistrationTime; starts empty.
     */
    public String selectedCode;
    /**
     * Stays -1 until setType is called.
     */
    public int type;
    /**
     * Written by setCityCode and returned by getProvinceId; starts empty.
     */
    public String note;
    public HoSoCaNhan profile;


    /**
     * A null or empty list goes to onNetworkError with the given error. A non-empty list is passed
     * to each attached fragment that is a BookingView, so if none is attached the result reaches
     * no one. The view is cast to RegisterExamActivity, so another RegisterExamView implementation
     * would throw ClassCastException here.
     */
    public final void deliverProfileResult(ArrayList<HoSoCaNhan> result, Constants.NetworkError error) {
        if ((result != null) && (!result.isEmpty())) {
            Iterator iterator = ((RegisterExamActivity) OfflineBookingPresenter.this.view).getSupportFragmentManager().getFragments().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Fragment it = (Fragment) iterator.next();
                if ((it instanceof BookingView))
                    ((BookingView) it).onProfilesLoaded(result);
            }
        } else {
            ((RegisterExamActivity) this.view).onNetworkError(error);
        }
    }

    public OfflineBookingPresenter(RegisterExamView view) {
        this.tag = OfflineBookingPresenter.class.getSimpleName();
        this.confirmed = false;
        this.selectedCode = "";
        this.selectedName = "";
        note = "";
        this.type = -1;
        this.attachedFiles = new ArrayList<>();
        this.attachments = new ArrayList<>();
        this.manualTime = false;
        this.autoSave = true;
        this.view = view;
        ((RegisterExamActivity) view).onResult(this);
        this.disposables = new reactive.disposable.DisposableBag();
        profile = new HoSoCaNhan();
        this.bookingParam = new DangKyKhamOfflineParam();
        new ArrayList();
    }

    @Override
    public final void updateInsuranceInfo(CapNhatTTBaoHiemParam param) {
        ApiSession.checkSession();
        // Clears earlier observers before adding this one. Every other request method except
        // checkBHYT only adds to the bag.
        disposables.clear();

        // The returned instance is discarded; the request is built by the static method below.
        PatientRequests.getInstance().getClass();

        reactive.ApiSingle request = PatientRequests.updateInsurance(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        DetailMapper mapper = new DetailMapper(25);

        reactive.ApiSingle piped = new reactive.MappedObservable(request, mapper);

        // The success handler is given param as well as this presenter.
        LocationListHandler handler = new LocationListHandler(this, param, 6);

        AddInsuranceResultHandler errorHandler = new AddInsuranceResultHandler(this, 1);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(handler, errorHandler);

        piped.subscribe(consumerObserver);

        disposables.add(consumerObserver);
    }

    @Override
    public final void setProvinceName(String provinceName) {
        ApiSession.checkSession();

        CatalogRequestBuilder.getInstance().getClass();

        // Sends the same loadByKeys(value, "1") request as setBirthDate. Only the mapper (26 here,
        // 25 there) and the handler arguments (2 and 1 here, 1 and 0 there) differ.
        reactive.ApiSingle request = CatalogRequestBuilder.loadByKeys(provinceName, "1")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        TaskDispatcher2 mapper = new TaskDispatcher2(26);
        reactive.ApiSingle mapped = new reactive.MappedObservable(request, mapper);

        ResponseDispatchConsumer handler = new ResponseDispatchConsumer(this, 2);

        DmBenhVienErrorHandler errorHandler = new DmBenhVienErrorHandler(this, 1);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(handler, errorHandler);

        mapped.subscribe(consumerObserver);

        disposables.add(consumerObserver);
    }

    @Override
    public final void setSelectionByType(int type, String selection) {
        // This method and showHospitalList are the only request methods that do not call
        // ApiSession.checkSession first.
        PatientRequests.getInstance().getClass();

        ListenerCallback param = new ListenerCallback(selection, type, 2);

        reactive.ApiSingle request = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // Uses the same handler classes as loadInitialData, with argument 2 instead of 1.
        LoadScheduleResultHandler handler = new LoadScheduleResultHandler(this, 2);
        BookingResultHandler errorHandler = new BookingResultHandler(this, 2);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(handler, errorHandler);

        request.subscribe(consumerObserver);
        disposables.add(consumerObserver);
    }

    @Override
    public final void clearAttachments() {
        // With no files, nothing happens, and unsaved and attachments stay as they were.
        if (!attachedFiles.isEmpty()) {
            // Reset before the send starts, so isAttachmentRequired reports false even if the send
            // later fails.
            unsaved = false;
            // Only attachments is emptied; attachedFiles keeps its files and is the item emitted
            // below.
            attachments.clear();

            ApiSession.checkSession();

            reactive.ApiSingle request = reactive.ApiSingle.just(attachedFiles).flatMap(new ResponseUnwrapper(29))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

            MultiTaskHandler mapper = new MultiTaskHandler(17);
            reactive.ApiSingle mapped = new reactive.MappedObservable(request, mapper);

            RxCallbackDispatcher handler = new RxCallbackDispatcher(this, 2);
            ResponseDispatchConsumer errorConsumer = new ResponseDispatchConsumer(this, 0);

            app.observers.ConsumerObserver consumer = new app.observers.ConsumerObserver(handler, errorConsumer);
            mapped.subscribe(consumer);

            disposables.add(consumer);
        }
    }

    @Override
    public final void showHospitalList(ListCsytParam param) {
        PatientRequests.getInstance().getClass();
        reactive.ApiSingle request = PatientRequests.listCsyt(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // AddInsuranceResultHandler with argument 0 is the success handler here, while
        // updateInsuranceInfo uses the same class with argument 1 as its error handler.
        AddInsuranceResultHandler handler = new AddInsuranceResultHandler(this, 0);
        LoadScheduleResultHandler errorHandler = new LoadScheduleResultHandler(this, 0);

        app.observers.ConsumerObserver consumer = new app.observers.ConsumerObserver(handler, errorHandler);
        request.subscribe(consumer);

        disposables.add(consumer);
    }

    @Override
    public final void showNameError(String name) {
        ApiSession.checkSession();

        PatientRequests.getInstance().getClass();
        // name is passed straight to getDepartments, with no blank or null check in this method.
        reactive.ApiSingle request = PatientRequests.getDepartments(name)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        BookingResultHandler handler = new BookingResultHandler(this, 0);
        CallbackDispatcher errorHandler = new CallbackDispatcher(this, 8);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(handler, errorHandler);

        request.subscribe(consumerObserver);
        disposables.add(consumerObserver);
    }

    @Override
    public final void loadDoctorSchedule(Integer patientId, String hospitalCode, String priceBlock) {
        ApiSession.checkSession();

        CatalogRequestBuilder.getInstance().getClass();

        DoctorScheduleQuery params = new DoctorScheduleQuery(patientId, hospitalCode, priceBlock);

        // FactoryDispatcher(8) is applied inside the chain, before j and g. FactoryDispatcher(26)
        // wraps the call afterwards through reactive.MappedObservable. The two mappers run in that order.
        reactive.ApiSingle apiCall = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE).flatMap(params).flatMap(new FactoryDispatcher(8))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        FactoryDispatcher mapper = new FactoryDispatcher(26);
        reactive.ApiSingle mappedCall = new reactive.MappedObservable(apiCall, mapper);

        // Uses the same two handler classes as checkBHYT, with argument 0 here and 1 there.
        BhytResponseConsumer successHandler = new BhytResponseConsumer(this, 0);
        DoctorListErrorConsumer errorHandler = new DoctorListErrorConsumer(this, 0);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(successHandler, errorHandler);

        mappedCall.subscribe(consumerObserver);

        disposables.add(consumerObserver);
    }

    @Override
    public final void updatePatientType(Integer patientId, String hospitalId, String departmentId) {
        ApiSession.checkSession();

        CatalogRequestBuilder.getInstance().getClass();

        // AppointmentCall request with params: patientId, "1", hospitalId, departmentId
        AppointmentCall params = new AppointmentCall(patientId, "1", hospitalId, departmentId);

        // MultiTaskHandler(3) runs inside the chain and InitTask(1) runs afterwards through
        // reactive.MappedObservable. This is the same two-stage shape that loadDoctorSchedule
        // uses.
        reactive.ApiSingle call = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE).flatMap(params).flatMap(new MultiTaskHandler(3))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        InitTask mapper = new InitTask(1);
        reactive.ApiSingle mappedCall = new reactive.MappedObservable(call, mapper);

        // selectCategory uses these same two handler classes with argument 0.
        ListResponseHandler successHandler = new ListResponseHandler(this, 1);
        LoadErrorHandler errorHandler = new LoadErrorHandler(this, 1);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(successHandler, errorHandler);
        mappedCall.subscribe(consumerObserver);

        disposables.add(consumerObserver);
    }

    @Override
    public final void loadInitialData() {
        ApiSession.checkSession();

        PatientRequests.getInstance().getClass();
        // All three arguments are fixed, so every call sends an identical request.
        reactive.ApiSingle patientProfile = PatientRequests.getPatientProfile(0, "1", "100");

        reactive.ApiSingle call = patientProfile
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        DeviceRemoveHandler mapper = new DeviceRemoveHandler(4);
        reactive.ApiSingle mappedCall = new reactive.MappedObservable(call, mapper);

        LoadScheduleResultHandler successHandler = new LoadScheduleResultHandler(this, 1);
        BookingResultHandler errorHandler = new BookingResultHandler(this, 1);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(successHandler, errorHandler);
        mappedCall.subscribe(consumerObserver);

        disposables.add(consumerObserver);
    }

    @Override
    public final void checkBHYT(String bhyt) {
        ApiSession.checkSession();
        // Like updateInsuranceInfo, it clears earlier observers before adding its own.
        disposables.clear();

        // Create API request with BHYT number, parameters: bhyt, 1
        UnreadMessagesOrInsuranceCall params = new UnreadMessagesOrInsuranceCall(bhyt, 1);
        reactive.ApiSingle serviceCall = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE);

        reactive.ApiSingle insuranceCheck = serviceCall
                .flatMap(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        FactoryDispatcher mapper = new FactoryDispatcher(27);
        reactive.ApiSingle mappedCall = new reactive.MappedObservable(insuranceCheck, mapper);

        BhytResponseConsumer successHandler = new BhytResponseConsumer(this, 1);
        DoctorListErrorConsumer errorHandler = new DoctorListErrorConsumer(this, 1);

        app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver(successHandler, errorHandler);
        mappedCall.subscribe(observer);

        disposables.add(observer);
    }


    @Override
    public final void saveProfile(String patientId, String appointType, String hospitalId, String date) {
        ApiSession.checkSession();

        CatalogRequestBuilder.getInstance().getClass();
        // All four arguments pass through unchanged. updatePatientType builds the same call type
        // but fixes the second argument to "1".
        AppointmentCall request = new AppointmentCall(patientId, appointType, hospitalId, date);

        reactive.ApiSingle call = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE).flatMap(request).flatMap(new MultiTaskHandler(5))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // selectTimeSlot uses ListMapper(26) and the same two handler classes with the other
        // arguments.
        ListMapper mapper = new ListMapper(27);
        reactive.ApiSingle mappedCall = new reactive.MappedObservable(call, mapper);

        ProvinceResponseConsumer successHandler = new ProvinceResponseConsumer(this, 2);
        LocationErrorHandler errorHandler = new LocationErrorHandler(this, 1);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(successHandler, errorHandler);
        mappedCall.subscribe(consumerObserver);

        disposables.add(consumerObserver);
    }


    @Override
    public final void setBirthDate(String birthDate) {
        ApiSession.checkSession();

        CatalogRequestBuilder.getInstance().getClass();

        // birthDate is sent with "1" in exactly the way setProvinceName sends its value.
        reactive.ApiSingle call = CatalogRequestBuilder.loadByKeys(birthDate, "1")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        TaskDispatcher2 mapper = new TaskDispatcher2(25);

        reactive.ApiSingle mappedCall = new reactive.MappedObservable(call, mapper);

        ResponseDispatchConsumer successHandler = new ResponseDispatchConsumer(this, 1);
        DmBenhVienErrorHandler errorHandler = new DmBenhVienErrorHandler(this, 0);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(successHandler, errorHandler);
        mappedCall.subscribe(consumerObserver);

        disposables.add(consumerObserver);
    }

    @Override
    public final void submitRegistration() {
        ApiSession.checkSession();

        CatalogRequestBuilder.getInstance().getClass();

        // Takes no input; loadProvinceList is always called with 1.
        reactive.ApiSingle call = CatalogRequestBuilder.loadProvinceList(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ActionHandler2 mapper = new ActionHandler2(22);

        reactive.ApiSingle mappedCall = new reactive.MappedObservable(call, mapper);

        ActionHandler successHandler = new ActionHandler(this, 2);
        // ProvinceResponseConsumer is the error handler here, but it is the success handler in
        // selectTimeSlot and saveProfile.
        ProvinceResponseConsumer errorHandler = new ProvinceResponseConsumer(this, 0);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(successHandler, errorHandler);
        mappedCall.subscribe(consumerObserver);

        disposables.add(consumerObserver);
    }

    @Override
    public final void selectTimeSlot(String hospitalCode, String priceBlockCode) {
        ApiSession.checkSession();

        CatalogRequestBuilder.getInstance().getClass();

        // The two codes go into a PairCallback with argument 2. ResultMapper(6) then runs in the
        // chain before ListMapper(26) wraps the call.
        PairCallback params = new PairCallback(hospitalCode, priceBlockCode, 2);

        reactive.ApiSingle serviceCall = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE);
        reactive.ApiSingle call = serviceCall.flatMap(params).flatMap(new ResultMapper(6))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ListMapper listMapper = new ListMapper(26);
        reactive.ApiSingle finalObservable = new reactive.MappedObservable(call, listMapper);

        ProvinceResponseConsumer successHandler = new ProvinceResponseConsumer(this, 1);
        LocationErrorHandler errorHandler = new LocationErrorHandler(this, 0);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(successHandler, errorHandler);
        finalObservable.subscribe(consumerObserver);

        disposables.add(consumerObserver);
    }

    @Override
    public final void selectCategory(Integer categoryType, String categoryCode, String paymentBlock) {
        ApiSession.checkSession();

        CatalogRequestBuilder.getInstance().getClass();

        // ClinicOfflineCall params: categoryType, "1", categoryCode, paymentBlock
        ClinicOfflineCall params = new ClinicOfflineCall(categoryType, "1", categoryCode, paymentBlock);

        reactive.ApiSingle serviceCall = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE);

        // ActionHandler2(3) runs in the chain and InitTask(0) runs afterwards. updatePatientType
        // has the same shape with MultiTaskHandler(3) and InitTask(1).
        reactive.ApiSingle clinicObservable = serviceCall.flatMap(params).flatMap(new ActionHandler2(3))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        InitTask taskDispatcher = new InitTask(0);
        reactive.ApiSingle finalObservable = new reactive.MappedObservable(clinicObservable, taskDispatcher);

        ListResponseHandler successHandler = new ListResponseHandler(this, 0);
        LoadErrorHandler errorHandler = new LoadErrorHandler(this, 0);

        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver(successHandler, errorHandler);
        finalObservable.subscribe(consumerObserver);

        disposables.add(consumerObserver);
    }


    @Override
    public final ListTaiKhoanParam getAccountParam() {
        return this.accountParam;
    }

    @Override
    public final void setSubmitEnabled(Boolean enabled) {
        this.confirmed = enabled;
    }

    @Override
    public final void setHospitalCode(String hospitalCode) {
    }

    @Override
    public final DangKyKhamOfflineParam getOfflineParam() {
        // Returns the live object, into which ManualTimeFragment writes the suggested time and
        // block fields directly.
        return this.bookingParam;
    }

    @Override
    public final void showLoadingDialog() {
        // Only sets the flag that isProfileComplete returns. Nothing in this class sets it back to
        // false.
        this.submitted = true;
    }

    @Override
    public final boolean isAttachmentRequired() {
        return this.unsaved;
    }

    @Override
    public final ArrayList<File> getAttachments() {
        return this.attachedFiles;
    }

    @Override
    public final void setProfileChecked(boolean checked) {
        this.autoSave = checked;
    }

    @Override
    public final boolean isProfileComplete() {
        return this.submitted;
    }

    @Override
    public final boolean isHistoryMode() {
        return this.autoSave;
    }

    @Override
    public final BenhVien getSelectedHospital() {
        return this.hospital;
    }

    @Override
    public final void setSelectedHospital(BenhVien hospital) {
        this.hospital = hospital;
    }

    @Override
    public final CapNhatTTBaoHiemParam getInsuranceParam() {
        return this.insuranceUpdateParam;
    }

    @Override
    public final HoSoCaNhan getProfile() {
        return this.profile;
    }

    @Override
    public final void setProfile(HoSoCaNhan profile) {
        this.profile = profile;
    }

    @Override
    public final String getProvinceId() {
        // Returns note, which only setCityCode writes.
        return this.note;
    }

    @Override
    public final void addAttachment(File file) {
        // On an empty list nothing changes. Otherwise the first equal file, if any, is removed,
        // and unsaved becomes true even when no file matched.
        if (this.attachedFiles.size() > 0) {
            this.attachedFiles.remove(file);
            this.unsaved = true;
        }
    }

    @Override
    public final boolean isAttachmentUploading() {
        return this.manualTime;
    }

    @Override
    public final void refreshRegistration() {
    }

    @Override
    public final void dispose() {
        // Disposes the bag that every request observer was added to, unlike the clear() calls in
        // updateInsuranceInfo and checkBHYT.
        disposables.dispose();
    }

    @Override
    public final void setAddress(String address) {
        this.selectedName = address;
    }


    @Override
    public final void setPhone(String phone) {
        this.selectedCode = phone;
    }

    @Override
    public final void setSmsEnabled(boolean smsEnabled) {
        this.manualTime = smsEnabled;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final String getRegistrationTime() {
        return this.selectedCode;
    }


    @Override
    public final void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public final String getFullName() {
        return this.selectedName;
    }

    @Override
    public final Boolean getSmsEnabled() {
        return this.confirmed;
    }

    @Override
    public final void submitOfflineRegistration(DangKyKhamOfflineParam param) {
        // Replaces the shared object. References that callers obtained earlier from
        // getOfflineParam still point at the old one.
        this.bookingParam = param;
    }

    @Override
    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public final void start() {
    }


    @Override
    public final Catalog getCatalog() {
        return this.catalog;
    }

    @Override
    public final void removeAttachment(File file) {
        // Appends with no duplicate check, so the same file can appear twice and the same file
        // would then be sent twice. unsaved becomes true in every case.
        this.attachedFiles.add(file);
        this.unsaved = true;
    }

    @Override
    public final void setCityCode(String cityCode) {
        this.note = cityCode;
    }
}
