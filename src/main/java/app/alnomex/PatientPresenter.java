/*
 * Presenter behind the add-patient screen. It holds the shared AddPatientParam, AddressParam and
 * HoSoCaNhan objects that form fragments read and write, and it starts the catalog and patient
 * requests. Each request method follows one pattern: it builds the call, runs it on the io
 * scheduler and delivers on the Android main thread, and passes it through a mapping step. It then
 * subscribes a ConsumerObserver made of a success consumer and a failure consumer, and adds that
 * observer to disposables. Most request methods call ApiSession.begin() first, but checkTheBHYT
 * and fetchAccount do not. The consumers reach the screen by casting view back to AddHoSoActivity.
 */
package app.alnomex;

import androidx.fragment.app.Fragment;

import app.actions.ConfirmAction;
import app.callback2.CallbackDispatcher;
import app.callbacks3.ActionHandler;
import app.callbacks3.ActionHandler2;
import app.callbacks3.BhytLoadAction;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.DetailMapper;
import app.callbacks3.DispatchCallback;
import app.callbacks3.FragmentDismissAction;
import app.callbacks3.LocationPermissionCallback;
import app.callbacks3.MultiCallback;
import app.callbacks3.MultiTaskHandler;
import app.callbacks3.ResponseHandler;
import app.callbacks3.SaveSuccessAction;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.TaskDispatcher2;
import app.data.calls.AccountManager;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.CompositeCallback;
import app.data.calls.HospitalOrInsuranceCall;
import app.data.calls.PatientRequests;
import responses.ResponseUnwrapper;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.model.patient.AddressParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

public final class PatientPresenter implements AddHoSoPresenter {
    /**
     * Created at field initialisation, while the constructor creates the other two shared objects.
     * setAddPatientParam replaces the instance rather than filling it.
     */
    public AddPatientParam addParam = new AddPatientParam();
    /**
     * Read by AddressFormFragment.applyAddressSelection when the address form is left; setAddress
     * swaps it.
     */
    public AddressParam addressParam;
    /**
     * Every request method adds its observer here; only updateAddPatientParam clears it.
     */
    public reactive.disposable.DisposableBag disposables;
    public HoSoCaNhan profile;
    public final AddHoSoView view;

    /**
     * Checks whether {@code str} contains {@code str2} after dropping the part of {@code str2} up to its first
     * punctuation mark and a leading administrative prefix such as "tp ", "q " or "x ".
     */
    public static boolean matchesName(String str, String str2) {
        // First step: i becomes the index of the first punctuation character in str2, or -1 when
        // there is none. The space is not in the set, so "Q Ba Dinh" gives -1.
        int i = 0;
        while (true) {
            if (i >= str2.length()) {
                i = -1;
                break;
            } else if ("!@#$%^&*()_+|\\}{][\":;?><,./-=".contains(String.valueOf(str2.charAt(i)))) {
                break;
            } else {
                i++;
            }
        }
        // Cuts after the mark and one following space: "TP. Ho Chi Minh" finds '.' at 2, sees a
        // space at 3 and keeps "Ho Chi Minh". A mark in the last position cuts nothing, and a mark
        // inside a word still cuts, so "Ba-Dinh" keeps "Dinh".
        if (i != -1 && i < str2.length() - 1) {
            if (str2.charAt(i + 1) == ' ') {
                i++;
            }
            str2 = str2.substring(i + 1);
        }
        // The prefix test ignores case but strips only one prefix word, so "Q Ba Dinh" becomes "Ba
        // Dinh". A bare "q " has its space in the last position and is left whole.
        if (str2.toLowerCase().startsWith("tp ") || str2.toLowerCase().startsWith("tx ") || str2.toLowerCase().startsWith("tt ") || str2.toLowerCase().startsWith("h ") || str2.toLowerCase().startsWith("q ") || str2.toLowerCase().startsWith("p ") || str2.toLowerCase().startsWith("x ")) {
            int indexOf = str2.indexOf(32);
            if (indexOf != -1 && indexOf < str2.length() - 1) {
                str2 = str2.substring(indexOf + 1);
            }
        }
        // The final test is case sensitive. An empty str2 always matches, since every string
        // contains "".
        return str.contains(str2);
    }

    /**
     * The view must be an AddHoSoActivity, or the cast below fails.
     */
    public PatientPresenter(AddHoSoView addHoSoView) {
        this.addressParam = new AddressParam();
        this.profile = new HoSoCaNhan();
        this.view = addHoSoView;
        ((AddHoSoActivity) addHoSoView).onResult(this);
        this.disposables = new reactive.disposable.DisposableBag();
    }

    @Override
    public final void checkTheBHYT(String str, String str2, String str3) {
        app.api.request.InstanceHolder.getInstance();
        reactive.ApiObservable observable;
        observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new HospitalOrInsuranceCall(1, str, str2, str3)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ResponseUnwrapper responseUnwrapper = new ResponseUnwrapper(23);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, responseUnwrapper);
        ActionHandler actionHandler = new ActionHandler(this, 19);
        TaskDispatcher2 dispatcher = new TaskDispatcher2(20);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(actionHandler, dispatcher);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void updateAddPatientParam(AddPatientParam addPatientParam) {
        ApiSession.begin();
        // The clear comes before the new observer is added, so the new observer stays in the bag.
        this.disposables.clear();
        reactive.ApiObservable observable;
        observable = PatientRequests.getInstance().addPatientRecord(addPatientParam).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        FragmentDismissAction fragmentDismissAction = new FragmentDismissAction(26);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, fragmentDismissAction);
        // Variant 1 sends success to onLoading on the CatalogView fragments.
        PatientUpdateConsumer patientUpdateConsumer = new PatientUpdateConsumer(this, 1);
        // DistrictsConsumer variant 1 takes the failure here, while loadDistricts uses variant 0
        // of the same class for its success.
        DistrictsConsumer errorHandler = new DistrictsConsumer(this, 1);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(patientUpdateConsumer, errorHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    /**
     * Stores the given profile; getHoSoCaNhan() returns it.
     */
    @Override
    public final void saveHoSoCaNhan(HoSoCaNhan hoSoCaNhan) {
        this.profile = hoSoCaNhan;
    }

    /**
     * Only stores the address.
     */
    @Override
    public final void setAddress(AddressParam addressParam) {
        this.addressParam = addressParam;
    }

    /**
     * Stores the reference itself. AddressFormFragment pushes its object through here and reads it
     * back, so both then edit the same instance.
     */
    @Override
    public final void setAddPatientParam(AddPatientParam addPatientParam) {
        this.addParam = addPatientParam;
    }

    @Override
    public final AddressParam getAddressParam() {
        return this.addressParam;
    }

    @Override
    public final AddPatientParam getAddPatientParam() {
        return this.addParam;
    }

    @Override
    public final HoSoCaNhan getHoSoCaNhan() {
        return this.profile;
    }

    /**
     * Does nothing, so no request starts with the screen.
     */
    @Override
    public final void start() {
    }

    @Override
    public final void fetchAccount(Fragment fragment) {
        reactive.ApiSingle single = AccountManager.getInstance().fetchAccount().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        PatientDataConsumer successCallback = new PatientDataConsumer(this, 2);
        CallbackDispatcher failHandler = new CallbackDispatcher(fragment, 23);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(successCallback, failHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void updateBhytInfo(String str, String str2, String str3) {
        ApiSession.begin();
        AddHoSoActivity addHoSoActivity = (AddHoSoActivity) this.view;
        addHoSoActivity.setLoaderState(1, null);
        addHoSoActivity.showLoader(null, addHoSoActivity.getString(R.string.dang_tai_du_lieu));
        reactive.ApiObservable observable;
        observable = CatalogRequestBuilder.getInstance().loadCatalogList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        CatalogRefreshTask callback = new CatalogRefreshTask(this);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, callback).flatMap(new DispatchCallback(3, this, str2));
        CompositeCallback compositeCallback = new CompositeCallback(this, str3, str);
        ProvincesFetchedConsumer errorCallback = new ProvincesFetchedConsumer(this, 0);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(compositeCallback, errorCallback);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadProvinces() {
        ApiSession.begin();
        reactive.ApiObservable observable;
        observable = CatalogRequestBuilder.getInstance().loadCatalogList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        BhytLoadAction callback = new BhytLoadAction(18);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, callback);
        // Variant 1 routes the catalog list to onProvincesLoaded.
        PatientDataConsumer successCallback = new PatientDataConsumer(this, 1);
        CallbackDispatcher failHandler = new CallbackDispatcher(this, 22);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(successCallback, failHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadNationalities() {
        ApiSession.begin();
        reactive.ApiObservable observable;
        observable = CatalogRequestBuilder.getInstance().loadSupportCatalog().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ConfirmAction confirmAction = new ConfirmAction(19);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, confirmAction);
        NationalitiesConsumer successCallback = new NationalitiesConsumer(this, 1);
        // Variant 0 is WardsLoadedConsumer's error branch, matching its slot here.
        WardsLoadedConsumer failHandler = new WardsLoadedConsumer(this, 0);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(successCallback, failHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void fetchWards(String code) {
        ApiSession.begin();
        reactive.ApiObservable observable;
        // Despite its name loadPrice loads the wards of a code; the list reaches onWardsFetched.
        observable = CatalogRequestBuilder.getInstance().loadPrice(code).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ActionHandler2 actionHandler2 = new ActionHandler2(19);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, actionHandler2);
        WardsFetchedConsumer successCallback = new WardsFetchedConsumer(this, 1);
        MultiCallback failHandler = new MultiCallback(this, 19);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(successCallback, failHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadJobs() {
        ApiSession.begin();
        reactive.ApiObservable observable;
        observable = CatalogRequestBuilder.getInstance().loadTermsAndConditions().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        TaskDispatcher taskDispatcher = new TaskDispatcher(23);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, taskDispatcher);
        // JobsConsumer 0 is its success branch but PatientDataConsumer 0 is its error
        // branch; variant numbers are per class.
        JobsConsumer successCallback = new JobsConsumer(this, 0);
        PatientDataConsumer failHandler = new PatientDataConsumer(this, 0);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(successCallback, failHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadWards(String code) {
        ApiSession.begin();
        reactive.ApiObservable observable;
        observable = CatalogRequestBuilder.getInstance().loadPrice(code).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Variant 0 is arbitrary here, since every variant of DeviceRemoveHandler.run behaves the
        // same.
        DeviceRemoveHandler deviceRemoveHandler = new DeviceRemoveHandler(0);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, deviceRemoveHandler);
        // Variant 1 sends the code details to onWardsLoaded.
        WardsLoadedConsumer successCallback = new WardsLoadedConsumer(this, 1);
        // Variant 1 is JobsConsumer's error branch.
        JobsConsumer failHandler = new JobsConsumer(this, 1);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(successCallback, failHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadAlternateCatalog() {
        ApiSession.begin();
        reactive.ApiObservable observable = CatalogRequestBuilder.getInstance().loadAlternateCatalog().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        MultiTaskHandler multiTaskHandler = new MultiTaskHandler(13);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, multiTaskHandler);
        LocationPermissionCallback locationPermissionCallback = new LocationPermissionCallback(this, 21);
        CallbackDispatcher2 errorCallback = new CallbackDispatcher2(this, 23);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(locationPermissionCallback, errorCallback);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void loadDistricts(String provinceId) {
        ApiSession.begin();
        reactive.ApiObservable observable;
        observable = CatalogRequestBuilder.getInstance().loadByKey(provinceId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        DetailMapper callback = new DetailMapper(21);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, callback);
        DistrictsConsumer successCallback = new DistrictsConsumer(this, 0);
        NationalitiesConsumer failHandler = new NationalitiesConsumer(this, 0);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(successCallback, failHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void refreshCatalogs() {
        ApiSession.begin();
        reactive.ApiObservable observable;
        observable = CatalogRequestBuilder.getInstance().loadCatalogBundle().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ResponseHandler callback = new ResponseHandler(19);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, callback);
        CatalogRefreshTask successCallback = new CatalogRefreshTask(this);
        // Variant 0 is WardsFetchedConsumer's error branch.
        WardsFetchedConsumer failHandler = new WardsFetchedConsumer(this, 0);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(successCallback, failHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public final void fetchProvinces() {
        ApiSession.begin();
        reactive.ApiObservable observable;
        observable = CatalogRequestBuilder.getInstance().loadCatalogList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        SaveSuccessAction callback = new SaveSuccessAction(25);
        reactive.ApiSingle single = new reactive.MappedObservable<>(observable, callback);
        ProvincesFetchedConsumer successCallback = new ProvincesFetchedConsumer(this, 1);
        // PatientUpdateConsumer 0 is its error branch.
        PatientUpdateConsumer failHandler = new PatientUpdateConsumer(this, 0);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(successCallback, failHandler);
        single.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }
}
