/*
 * Runs patient profile requests as RxJava singles on a background scheduler and delivers their
 * results on the Android main thread to observers built from callback objects tied to this
 * presenter or to a fragment. Each request method builds the single, subscribes a ConsumerObserver
 * and stores it in one shared DisposableBag. Loading, adding and updating clear that bag first.
 * The constructor registers the presenter with its view through onResult.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.callback2.CallbackDispatcher;
import app.callbacks3.ActionDispatcher;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.ActionHandler;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.DismissAction;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.LocationPermissionCallback;
import app.callbacks3.ResultMapper;
import app.callbacks3.TaskDispatcher3;
import app.callbacks3.UiCallbackHandler;
import app.data.calls.AccountManager;
import app.data.calls.PatientRequests;
import app.data.calls.VaccineRecordCall;
import app.disposables.DisposableBag;
import app.kyc.registry.ProviderRegistry;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import reactive.MappedObservable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;
import app.actions.ConfirmAction;

public final class ProfilePresenter implements PatientProfileView {
    /**
     * Holds every subscribed observer so that a later clear reaches all of them together.
     */
    public DisposableBag disposables;
    public final PatientProfilePresenter view;

    @Override
    public final void onProfileSaveResult(int flow, String pageNumber, String pageSize) {
        view.setRefreshing(true);
        ApiSession.prepare();
        // Clears the shared bag before the new subscription, so earlier observers are removed from
        // it before this one is added.
        disposables.clear();
        // Network work runs on the registry scheduler and callbacks arrive on the main thread, so
        // they may touch views.
        ApiSingle single = PatientRequests.getInstance().getPatientProfile(flow, pageNumber, pageSize)
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerObserver observer = new ConsumerObserver<>(
                new LocationPermissionCallback(this,20),
                new CallbackDispatcher2(this, 21)
        );
        single.subscribe(observer);
        // Stored so that a later clear reaches this subscription.
        disposables.add(observer);
    }

    @Override
    public final void openFragment(Fragment fragment) {
        // Unlike load, add and update, this does not clear the bag, so it runs alongside any
        // request in flight; its second callback is bound to the given fragment.
        ApiSingle single = AccountManager.getInstance().fetchAccount()
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerObserver observer = new ConsumerObserver<>(
                new TaskDispatcher3(this,21),
                new app.callbacks3.CallbackDispatcher2(fragment,19)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void addPatient(AddPatientParam request) {
        ApiSession.prepare();
        disposables.clear();
        // The add result passes through a mapping step before reaching the observer.
        ApiSingle single = new MappedObservable<>(
                PatientRequests.getInstance()
                        .addPatient(request)
                        .subscribeOn(ProviderRegistry.registry)
                        .observeOn(AndroidSchedulers.mainThread()),
                new DismissAction(29)
        );
        ConsumerObserver observer = new ConsumerObserver<>(
                new app.callbacks3.CallbackDispatcher(this,18),
                new ActionDispatcher2(this,27)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Calls addPatientRecord rather than addPatient, with a different mapping step and callback
     * pair.
     */
    @Override
    public final void updatePatient(AddPatientParam request) {
        ApiSession.prepare();
        disposables.clear();
        ApiSingle single = new MappedObservable<>(
                PatientRequests.getInstance()
                        .addPatientRecord(request)
                        .subscribeOn(ProviderRegistry.registry)
                        .observeOn(AndroidSchedulers.mainThread()),
                new FactoryDispatcher(23)
        );
        ConsumerObserver observer = new ConsumerObserver<>(
                new CallbackDispatcher(this,20),
                new ActionHandler(this,18)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void xoaHoSoNguoiThan(String profileId) {
        app.api.request.InstanceHolder.getInstance();
        // Chains three steps: a service lookup, the call for the given profile id, then a
        // confirmation step, each started only after the previous one emits.
        ApiSingle single = new MappedObservable<>(
                ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                        .flatMap(new VaccineRecordCall(profileId, 1))
                        .flatMap(new ConfirmAction(10))
                        .subscribeOn(ProviderRegistry.registry)
                        .observeOn(AndroidSchedulers.mainThread()),
                new ResultMapper(24)
        );
        // No clear precedes this subscription, so a pending load keeps running alongside it.
        ConsumerObserver observer = new ConsumerObserver<>(
                new UiCallbackHandler(this,23),
                new ActionDispatcher(this,22)
        );
        single.subscribe(observer);
        disposables.add(observer);
    }

    public ProfilePresenter(PatientProfilePresenter view) {
        // view.onResult runs before disposables is created, so the view must not start a request
        // from inside onResult.
        this.view = view;
        view.onResult(this);
        disposables = new DisposableBag();
    }

    @Override
    public void start() {
    }
}
