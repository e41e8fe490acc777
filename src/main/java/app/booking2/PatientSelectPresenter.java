/*
 * Loads the user's patient profiles for the selection screen. Each loadPatients turns the view's
 * spinner on, clears earlier subscriptions, and requests page 0 with "1" and "100", subscribing on
 * ProviderRegistry.registry and observing on the main thread. The observer is built from two
 * dispatchers bound to this presenter and kept in the bag, which the fragment disposes in
 * onDestroy.
 */
package app.booking2;

import app.clinic.ResultDispatcher;
import app.data.calls.PatientRequests;
import app.diagnosis.RxCallbackDispatcher;
import reactive.disposable.DisposableBag;
import uischedulers.UiSchedulers;
import app.observers.ConsumerObserver;
import app.kyc.registry.ProviderRegistry;
import reactive.ApiSingle;

/**
 * Presenter for patient (family member) selection.
 */
public final class PatientSelectPresenter implements PatientSelectContract {

    public final PatientSelectView view;
    public DisposableBag disposables;

    public PatientSelectPresenter(PatientSelectView view) {
        this.view = view;
        this.disposables = new DisposableBag();
        // Hands the view this presenter right away; the fragment's onResult ignores it.
        view.onResult(this);
    }

    public void loadPatients() {
        ((PatientSelectBaseFragment) view).showLoading(true);
        // Cleared before subscribing, so a refresh during a load adds only the new observer below.
        disposables.clear();
        ApiSingle source = PatientRequests.getInstance()
                .getPatientProfile(0, "1", "100")
                .subscribeOn(ProviderRegistry.registry).observeOn(UiSchedulers.mainThread());
        ConsumerObserver observer =
                new ConsumerObserver<>(new RxCallbackDispatcher(this, 3),
                        new ResultDispatcher(this, 8));
        source.subscribe(observer);
        // Added to the bag so the fragment's onDestroy can dispose it.
        disposables.add(observer);
    }

    @Override
    public void start() {
    }
}
