/*
 * Holds one registration session's state and runs its catalog requests. The constructor installs
 * the presenter as the activity's controller, which is where the step fragments read it from. The
 * exam parameters, profile, address parameters and the last catalog pick (selectedCatalog with
 * catalogType) are shared with those fragments through public fields. Each loader starts
 * ApiSession, runs a catalog-service call on the io worker and delivers on the main scheduler. It
 * then passes results to fragments found in the activity's fragment manager and registers its
 * observer in the disposable bag.
 */
package app.booking6;

import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.AddressParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.advisory.CallbackDispatcher;
import app.booking5.InitCheckRunnable;
import app.callbacks3.DataMapper;
import app.callbacks3.DetailMapper;
import app.callbacks3.ListMapper;
import app.callbacks3.ResponseMapper;
import app.callbacks3.ResultMapper;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.DoctorScheduleQuery;
import app.observers.ConsumerObserver;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import androidx.fragment.app.Fragment;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import java.util.ArrayList;
import app.patient.ActionHandler;
import app.util.errors.ServiceFactory;
import disposables.DisposableBag;
import pritevel.MultiCallback;
import app.rx.internal.CallbackSingleObserver;
import reactive.MappedObservable;
import reactive.ApiObservable;
import reactive.ApiSingle;
import scheduling.WorkerSchedulers;
import app.session.ApiSession;
import async.ui.UiSchedulers;

public final class RegistrationPresenter implements StepView {
    /**
     * Stays -1 until a pick is made. The fragments treat 1 as province and 3, 4 and 5 as service,
     * clinic and doctor.
     */
    public int catalogType = -1;
    /**
     * Shared with RegistrationStep2Fragment, whose onViewReady can replace it with the fragment's
     * own instance.
     */
    public DangKyKhamNgayParam examParam;
    public AddressParam addressParam;
    public final RegistrationHost view;
    public final DisposableBag disposables;
    public Catalog selectedCatalog;
    public HoSoCaNhan profile;

    public RegistrationPresenter(RegistrationHost view) {
        this.view = view;
        ((RegistrationActivity) view).controller = this;
        this.disposables = new DisposableBag();
        this.examParam = new DangKyKhamNgayParam();
        this.profile = new HoSoCaNhan();
        new AddPatientParam();
        this.addressParam = new AddressParam();
    }

    @Override
    public final void start() {
        throw null;
    }

    public final void loadCatalogs() {
        ApiSession.begin();
        CatalogRequestBuilder.getInstance();
        // The service is mapped twice, run on io and delivered on main, then wrapped with
        // ResultMapper case 24 into the single that is subscribed below.
        ApiObservable scheduledSingle = ServiceFactory.getService(ModuleServiceType.CATALOG_SERVICE).mapWith(new app.callbacks3.FragmentDismissAction(9)).mapWith(new DataMapper(4)).runOn(WorkerSchedulers.io).deliverOn(UiSchedulers.main());
        ResultMapper resultMapper = new ResultMapper(24);
        ApiSingle single = new MappedObservable<>(scheduledSingle, resultMapper);
        ProvinceCallback provinceCallback = new ProvinceCallback(this, 1);
        MultiCallback documentInfoFragment = new MultiCallback(this, 11);
        // Success goes to ProvinceCallback case 1 and failure to MultiCallback case 11.
        CallbackSingleObserver observer = new CallbackSingleObserver<>(provinceCallback, documentInfoFragment);
        single.subscribeWith(observer);
        this.disposables.add(observer);
    }

    public final void loadCatalogById(String key) {
        ApiSession.begin();
        CatalogRequestBuilder.getInstance();
        // Unlike loadCatalogs, the request comes from CatalogRequestBuilder.loadByKey. Success
        // goes to ListUpdateConsumer case 1, which fills the ward list.
        ApiObservable scheduledSingle = CatalogRequestBuilder.loadByKey(key).runOn(WorkerSchedulers.io).deliverOn(UiSchedulers.main());
        DetailMapper detailMapper = new DetailMapper(28);
        ApiSingle single = new MappedObservable<>(scheduledSingle, detailMapper);
        ListUpdateConsumer listUpdateConsumer = new ListUpdateConsumer(this, 1);
        MultiCallback multiCallback = new MultiCallback(this, 11);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(listUpdateConsumer, multiCallback);
        single.subscribeWith(observer);
        this.disposables.add(observer);
    }

    public final void loadTimeSlots(String maBenhVienHis, String ngayKham, String maPhongKham, String maBacSi) {
        ApiSession.begin();
        // Only this loader clears the bag before subscribing, so observers added by earlier loads
        // are removed from it before the slot request starts.
        this.disposables.clear();
        CatalogRequestBuilder.getInstance();
        ApiObservable scheduledSingle = ServiceFactory.getService(ModuleServiceType.CATALOG_SERVICE).mapWith(new DoctorScheduleQuery(maBenhVienHis, ngayKham, maPhongKham, maBacSi)).mapWith(new ListMapper(9))
                .runOn(WorkerSchedulers.io).deliverOn(UiSchedulers.main());
        InitCheckRunnable resultMapper = new InitCheckRunnable(1);
        ApiSingle single = new MappedObservable<>(scheduledSingle, resultMapper);
        ListPopulateConsumer listPopulateConsumer = new ListPopulateConsumer(this, 1);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 11);
        // Success reaches ListPopulateConsumer case 1, which fills TimeSlotView fragments. Errors
        // reach CallbackDispatcher case 11.
        CallbackSingleObserver observer = new CallbackSingleObserver<>(listPopulateConsumer, callbackDispatcher);
        single.subscribeWith(observer);
        this.disposables.add(observer);
    }

    public final void loadYeuCauKham(String maBv, String maPk, String maBs) {
        // examParam is read inside the lambda, so the appointment time used is the one set when
        // the service call runs, not when this method was called.
        loadList(service -> service.loadYeuCauKham(null, maBv, maPk, examParam.getNgayGioKham()),
                (fragment, data) -> ((RegistrationListView) fragment).showRequests(data), RegistrationListView.class);
    }

    public final void loadPhongKham(String maBv, String maYcKham, String maBs) {
        loadList(service -> service.loadDsPhongKhamHIS(maBv, "1", maYcKham, ""),
                (fragment, data) -> ((RegistrationListView) fragment).showClinics(data), RegistrationListView.class);
    }

    public final void loadBacSi(String maBv, String maPk, String maYcKham) {
        loadList(service -> service.loadDsBacSiHIS(maBv, "1", maPk, ""),
                (fragment, data) -> ((RegistrationListView) fragment).showDoctors(data), RegistrationListView.class);
    }

    public final void loadProvinceHIS() {
        // This is the only list loader that delivers to HospitalListView rather than
        // RegistrationListView.
        loadList(service -> service.loadDsTinh(0),
                (fragment, data) -> ((HospitalListView) fragment).showProvinces2(data), HospitalListView.class);
    }

    public final void loadWards(String maQuan) {
        loadList(service -> service.phuongXa(maQuan),
                (fragment, data) -> ((RegistrationListView) fragment).showWards(data), RegistrationListView.class);
    }

    /**
     * Pushes one loaded list into one fragment; loadList calls it once for each fragment of the
     * requested type.
     */
    interface ListDelivery {
        void deliver(Fragment fragment, ArrayList data);
    }

    /** Runs one catalog call and hands the list to every attached fragment of the given view type. */
    private void loadList(ThrowingFunction<CatalogService, ApiSingle> call, ListDelivery delivery, Class<?> viewType) {
        // The service is resolved first, then the caller's request runs on it. ApiErrors.toResult
        // turns the BaseResponse into a result, the work runs on io and delivers on main, and the
        // whole chain is wrapped with InitCheckRunnable case 0.
        ApiSession.begin();
        ApiSingle single = new MappedObservable<>(ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(service -> call.apply((CatalogService) service))
                .flatMap(response -> ApiErrors.toResult((BaseResponse) response))
                .runOn(WorkerSchedulers.io).deliverOn(UiSchedulers.main()), new InitCheckRunnable(0));
        ThrowingConsumer onSuccess = obj -> {
            // Results that arrive while the activity is not visible are discarded before any
            // fragment is touched.
            if (!RegistrationActivity.visible) return;
            ArrayList data = ((ListResponse) ((BaseResponse) obj).getObject()).getData();
            for (Fragment fragment : ((RegistrationActivity) view).getSupportFragmentManager().getFragments()) {
                // isInstance also matches subclasses, so every fragment of viewType or a subtype
                // gets the same list. With none attached, nothing happens.
                if (viewType.isInstance(fragment)) delivery.deliver(fragment, data);
            }
        };
        // Failures from every list load go to ListUpdateConsumer case 0, which prints the trace
        // and shows a network error.
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, new ListUpdateConsumer(this, 0));
        single.subscribeWith(observer);
        this.disposables.add(observer);
    }
}
