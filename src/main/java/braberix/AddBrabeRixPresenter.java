/*
 * Serves the add form with three catalog loads and the add-person request. Each method builds a
 * request, subscribes it on ProviderRegistry.registry, observes on the main thread, wraps it in a
 * MappedObservable with a checker object, and subscribes a CallbackSingleObserver whose success
 * and error handlers receive this presenter. Every observer goes into the one DisposableBag. The
 * constructor stores itself in the fragment's presenter field, so it must run before the fragment
 * resumes for the loads in onResume to start.
 */
package braberix;

import app.clinic.ResultDispatcher;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.PatientRequests;
import app.data.calls.ProvinceOtpCall;
import app.dispatch2.CallbackDispatcher2;
import app.iot.ResultCallback;
import app.kyc.registry.ProviderRegistry;
import app.lottie.EnumHelper;
import app.followup2.SessionCheckRunnable;
import app.callbacks3.DismissAction;
import app.callbacks3.FragmentDismissAction;
import app.sharehistory.CallbackDispatcher;
import app.util.errors.ServiceFactory;
import app.vaccine.ConfigCheckRunnable;

import app.rx.internal.CallbackSingleObserver;
import app.util.function.ThrowingConsumer;

import pritevel.MultiCallback;

import app.session.ApiSession;

import reactive.ApiSingle;

import schedulers.UiSchedulers;

import disposables.DisposableBag;

import reactive.ApiObservable;
import reactive.MappedObservable;

import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

public final class AddBrabeRixPresenter implements BrabeRixView {
    /**
     * The same fragment seen through its contract; submitForm casts it back to BrabeRixFormBase to
     * reach the form's button and activity.
     */
    public final BrabeRixViewContract view;
    public final CatalogRequestBuilder repository;
    /**
     * Shared by all four requests: loadDistricts and loadBirthPlaces clear it before adding their
     * own observer, while loadCatalogs and submitForm only add.
     */
    public DisposableBag disposables;

    public AddBrabeRixPresenter(AddBrabeRixFragment fragment) {
        this.view = fragment;
        fragment.presenter = this;
        repository = CatalogRequestBuilder.getInstance();
        disposables = new DisposableBag();
    }

    @Override
    public final void loadDistricts(String provinceId) {
        ApiSession.ensureSession();
        // Clearing here acts on the whole shared bag, including observers from loadCatalogs or
        // submitForm that may still be pending.
        disposables.clear();
        repository.getClass();
        ApiObservable observable = CatalogRequestBuilder.loadByKey(provinceId)
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(UiSchedulers.mainThread());

        EnumHelper checker = new EnumHelper();
        ApiSingle single = new MappedObservable<>(observable, checker);
        ResultCallback responseHandler = new ResultCallback(this, 11);
        MultiCallback errorHandler = new MultiCallback(this, 13);

        CallbackSingleObserver observer = new CallbackSingleObserver<>(responseHandler, errorHandler);

        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void loadCatalogs() {
        // Unlike the other loads this one does not clear the bag; onResume calls it right after
        // loadBirthPlaces, so both requests stay tracked together.
        ApiSession.ensureSession();
        repository.getClass();
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new ProvinceOtpCall("1", 0))
                .flatMap(new FragmentDismissAction(8))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(UiSchedulers.mainThread());

        ConfigCheckRunnable checker = new ConfigCheckRunnable(1);
        ApiSingle single = new MappedObservable<>(observable, checker);
        app.prescription.CallbackDispatcher responseHandler = new app.prescription.CallbackDispatcher(this, 8);
        CallbackDispatcher2 errorHandler = new CallbackDispatcher2(this, 18);

        CallbackSingleObserver observer = new CallbackSingleObserver<>(responseHandler, errorHandler);
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void loadBirthPlaces() {
        ApiSession.ensureSession();
        disposables.clear();
        repository.getClass();
        ApiObservable observable = CatalogRequestBuilder.loadAlternateCatalog()
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(UiSchedulers.mainThread());

        SessionCheckRunnable checker = new SessionCheckRunnable(1);
        ApiSingle single = new MappedObservable<>(observable, checker);
        ResultDispatcher responseHandler = new ResultDispatcher(this, 14);
        CallbackDispatcher errorHandler = new CallbackDispatcher(this, 13);

        CallbackSingleObserver observer = new CallbackSingleObserver<>(responseHandler, errorHandler);
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Adds the person through the patient service's add call, as the profile screen's add does;
     * on success the form shows its success state and the screen closes.
     */
    @Override
    public final void submitForm(String fullName, String dateOfBirth, String gender, String address, String soBHYT) {
        ApiSession.prepare();
        AddPatientParam param = new AddPatientParam();
        param.setFullName(fullName);
        param.setDateOfBirth(dateOfBirth);
        // gender must be a decimal integer string or Integer.valueOf throws NumberFormatException;
        // the form sends genderIndex, which its buttons set to 1, 2 or 3.
        param.setGender(Integer.valueOf(gender));
        param.setAddress(address);
        param.setSoBHYT(soBHYT);
        ApiSingle single = new MappedObservable<>(
                PatientRequests.addPatient(param)
                        .subscribeOn(ProviderRegistry.registry)
                        .observeOn(UiSchedulers.mainThread()),
                new DismissAction(29));
        ThrowingConsumer onSuccess = response -> {
            // The response arrives asynchronously, so the form is touched only while the fragment
            // is still added; otherwise the result is dropped.
            if (((BrabeRixFormBase) view).isAdded()) {
                BrabeRixFormBase form = (BrabeRixFormBase) view;
                form.setLoaderState2(1, form.saveButton);
                form.activity.finish();
            }
        };
        // Errors go to the same handler type and code as errors from loadCatalogs.
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, new CallbackDispatcher2(this, 18));
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void start() {
    }
}
