/*
 * Runs the registration screen's network requests with RxJava: every load builds a request, runs
 * it on the io scheduler, delivers on the Android main thread, and routes the outcome to callback
 * objects bound to this presenter. The constructor registers the presenter with its
 * RegistrationActivity, which every activity cast here relies on. Patient details are kept as
 * plain strings through the setters, and showProfilesOnFragments pushes a loaded profile list to
 * each attached RegistrationFragmentView. loadDistricts also disposes its own previous request, so
 * only one district request is held at a time.
 */
package app.booking;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

import app.actions.ConfirmAction;

import app.data.calls.PatientRequests;
import app.data.calls.CatalogRequestBuilder;

import app.callbacks3.MultiCallback;
import app.callbacks3.UiCallbackHandler;
import app.callbacks3.ActionDispatcher;
import app.callbacks3.TaskDispatcher;
import app.callbacks3.ActionHandler;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.TaskDispatcher2;
import app.callbacks3.TaskDispatcher3;
import app.callbacks3.DetailMapper;
import app.callbacks3.FragmentDismissAction;

import app.callback2.CallbackDispatcher;
import app.callback2.DispatchCallback;

import app.util.errors.ServiceFactory;
import app.session.ApiSession;

/**
 * Each load subscribes one app.observers.ConsumerObserver observer built from a success handler and an error handler, then
 * adds it to disposables.
 */
public final class RegistrationPresenterImpl implements RegistrationPresenter {
    /**
     * All four patient fields start as empty strings, so the getters return "" rather than null
     * until a setter stores something else.
     */
    public String patientName = "";
    public String patientPhone = "";
    public String patientId = "";
    public String patientAddress = "";
    /**
     * Receives every observer subscribed here, including each district request.
     */
    public reactive.disposable.DisposableBag disposables;
    public RegistrationView view;
    /**
     * Latest district request, kept so the next loadDistricts call can dispose it; picking
     * province A and then B disposes A's observer before B's request starts.
     */
    private app.observers.ConsumerObserver districtObserver;

    @Override
    public void loadProfiles() {
        // Checked before the request is built here and in loadProvinces and loadExamTypes;
        // loadCatalogs, loadDistricts and dangKyKhamOffline go straight to their requests.
        ApiSession.check();
        CatalogRequestBuilder.getInstance();
        // subscribeOn runs the call on the io scheduler and observeOn returns results on the main
        // thread, so the callbacks may touch views; every load uses the same pair.
        reactive.ApiObservable patientListObservable = CatalogRequestBuilder.loadAlternateCatalog()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ConfirmAction confirmAction = new ConfirmAction(17);
        // This chain is wrapped in reactive.MappedObservable with a ConfirmAction before subscribing; loadProvinces,
        // loadCatalogs and loadDistricts subscribe directly.
        reactive.ApiSingle provinceListObservable = new reactive.MappedObservable<>(patientListObservable, confirmAction);
        DispatchCallback requestHoSo = new DispatchCallback(this, 31);
        ActionDispatcher2 handler = new ActionDispatcher2(this, 14);
        // The first argument receives the result and the second the error, matching the success
        // and error names used in loadDistricts.
        app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver<>(requestHoSo, handler);
        provinceListObservable.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public void loadProvinces() {
        ApiSession.check();
        PatientRequests mEKYCRequestBuilder = PatientRequests.getInstance();
        // The profile request uses fixed arguments, so every call asks for the same listing.
        reactive.ApiSingle provinceListObservable = PatientRequests.getPatientProfile(0, "1", "100")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        accountlink.CallbackDispatcher registerSuccess = new accountlink.CallbackDispatcher(this, 15);
        MultiCallback mCallbackHandler = new MultiCallback(this, 14);
        app.observers.ConsumerObserver registerObserver = new app.observers.ConsumerObserver<>(registerSuccess, mCallbackHandler);
        provinceListObservable.subscribe(registerObserver);
        this.disposables.add(registerObserver);
    }

    @Override
    public void loadCatalogs() {
        CatalogRequestBuilder.getInstance();
        // Resolves the catalog service first, then two flatMap stages chain further work, so each
        // stage starts only after the one before it emits.
        reactive.ApiSingle catalogCall = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE).flatMap(new FragmentDismissAction(7)).flatMap(new DetailMapper(4))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 14);
        ActionHandler handler = new ActionHandler(this, 15);
        app.observers.ConsumerObserver consumerObserver = new app.observers.ConsumerObserver<>(dispatcher, handler);
        catalogCall.subscribe(consumerObserver);
        this.disposables.add(consumerObserver);
    }

    @Override
    public void loadDistricts(String provinceCode) {
        // Disposing the previous district observer first keeps one district request per presenter.
        if (this.districtObserver != null) {
            this.districtObserver.dispose();
        }
        CatalogRequestBuilder repository = CatalogRequestBuilder.getInstance();
        reactive.ApiSingle provinceListObservable = CatalogRequestBuilder.loadByKeys(provinceCode, "1")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        UiCallbackHandler getDistrictsSuccess = new UiCallbackHandler(this, 17);
        ActionDispatcher getDistrictsError = new ActionDispatcher(this, 16);
        app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver<>(getDistrictsSuccess, getDistrictsError);
        // Stored before subscribing, so a quick second call can dispose this one while its request
        // is still running.
        this.districtObserver = observer;
        provinceListObservable.subscribe(observer);
        // Also added to disposables, so clearing the bag covers the district request as well.
        this.disposables.add(observer);
    }

    @Override
    public void loadExamTypes() {
        ApiSession.check();
        CatalogRequestBuilder.getInstance();
        reactive.ApiObservable examTypeObservable = CatalogRequestBuilder.loadCatalogList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        TaskDispatcher taskDispatcher = new TaskDispatcher(18);
        // Like loadProfiles, the chain is wrapped in reactive.MappedObservable before subscribing, here with a
        // TaskDispatcher.
        reactive.ApiSingle provinceListObservable = new reactive.MappedObservable<>(examTypeObservable, taskDispatcher);
        ActionDispatcher2 getExamTypeSuccess = new ActionDispatcher2(this, 19);
        app.inputcontent.DispatchCallback getExamTypeError = new app.inputcontent.DispatchCallback(this, 23);
        app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver<>(getExamTypeSuccess, getExamTypeError);
        provinceListObservable.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public void dangKyKhamOffline(DangKyKhamOfflineParam param) {
        app.api.request.InstanceHolder.getInstance();
        // The patient service is resolved first; the registration param reaches the request
        // through the first flatMap stage, and a second stage follows before the MappedObservable
        // wrap.
        reactive.ApiObservable registerObservable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new ActionDispatcher(param, 7)).flatMap(new ConfirmAction(6))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ConfirmAction completionAction = new ConfirmAction(17);
        reactive.ApiSingle provinceListObservable = new reactive.MappedObservable<>(registerObservable, completionAction);
        CallbackDispatcher2 callbackDispatcher = new CallbackDispatcher2(this, 17);
        TaskDispatcher3 dispatcher3 = new TaskDispatcher3(this, 19);
        app.observers.ConsumerObserver observer = new app.observers.ConsumerObserver<>(callbackDispatcher, dispatcher3);
        provinceListObservable.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public void setPatientId(String id_pt) {
        this.patientId = id_pt;
    }

    @Override
    public void setPatientPhone(String phone1) {
        this.patientPhone = phone1;
    }

    @Override
    public void setPatientAddress(String address_pt) {
        this.patientAddress = address_pt;
    }

    @Override
    public void setPatientName(String name_pt) {
        this.patientName = name_pt;
    }

    @Override
    public String getPatientName() {
        return this.patientName;
    }

    @Override
    public String getPatientPhone() {
        return this.patientPhone;
    }

    @Override
    public String getPatientAddress() {
        return this.patientAddress;
    }

    @Override
    public String getPatientId() {
        return this.patientId;
    }

    /**
     * Requires registrationView to be a RegistrationActivity, since the cast hands this presenter
     * to it through onResult; any other RegistrationView type throws ClassCastException, and
     * because the bag is created only afterwards, no load method may run from inside onResult.
     */
    public RegistrationPresenterImpl(RegistrationView registrationView) {
        this.view = registrationView;
        ((RegistrationActivity) registrationView).onResult(this);
        this.disposables = new reactive.disposable.DisposableBag();
    }


    /**
     * Null or empty lists are dropped, so fragments keep what they showed; otherwise every
     * attached fragment implementing RegistrationFragmentView gets the same list, visible or not.
     */
    public void showProfilesOnFragments(ArrayList<HoSoCaNhan> profiles, Constants.NetworkError error) {
        if (profiles != null && !profiles.isEmpty()) {
            RegistrationActivity regActivity = (RegistrationActivity) this.view;
            for (Fragment f2 : regActivity.getSupportFragmentManager().getFragments()) {
                if (f2 instanceof RegistrationFragmentView) {
                    ((RegistrationFragmentView) f2).showProfiles(profiles);
                }
            }
        }

    }

    @Override
    public void start() {
    }
}
