/*
 * Loads registration history for a date range. loadHistory builds a request on the patient
 * service, maps the result twice and subscribes with success and error callbacks bound to this
 * object. The observer is kept in disposables, which is cleared at the start of the next load. The
 * constructor hands itself to the fragment through onResult.
 */
package app.history2;


import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.background.BackgroundScheduler;
import app.callbacks3.ListMapper;
import app.callbacks3.MultiCallback;
import app.callbacks3.UiCallbackHandler;
import app.data.calls.PatientListCall;
import disposables.DisposableBag;
import app.observers.ConsumerObserver;
import app.session.ApiSession;
import reactive.ApiSingle;
import reactive.ApiObservable;
import reactive.MappedObservable;
import app.util.errors.ServiceFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RegistrationHistoryPresenter implements HistoryView {

    public final HistoryPresenter fragment;
    /**
     * Holds the observer of the current load. It is created in the constructor, so it is never
     * null when loadHistory runs.
     */
    public DisposableBag disposables;

    @Override
    public final void loadHistory(String fromDate, String toDate) {
        ApiSession.ensureSession();
        // Cleared before the new observer is added at the end of this method, so an earlier load's
        // observer is not kept next to the new one.
        this.disposables.clear();
        // Following RxJava's rules, the request runs on BackgroundScheduler.DEFAULT and its result
        // is delivered on the Android main thread, so the callbacks can touch views.
        ApiObservable obs = ServiceFactory
                .forService(ModuleServiceType.PATIENT_SERVICE)
                .map(new PatientListCall(fromDate, toDate, 2))
                .map(new ListMapper(11))
                .subscribeOn(BackgroundScheduler.DEFAULT)
                .observeOn(AndroidSchedulers.mainThread());
        ListMapper resultMapper = new ListMapper(21);
        // The list result is mapped again before it reaches the observer. Success goes to
        // MultiCallback and errors go to UiCallbackHandler, both bound to this presenter.
        ApiSingle mapped = new MappedObservable<>(obs, resultMapper);
        MultiCallback onSuccess = new MultiCallback(this, 20);
        UiCallbackHandler onError = new UiCallbackHandler(this, 26);
        ConsumerObserver consumerObserver = new ConsumerObserver<>(onSuccess, onError);
        mapped.subscribe(consumerObserver);
        // Added after subscribe, so the next call to loadHistory clears this observer.
        this.disposables.add(consumerObserver);
    }

    /**
     * fragment must be a RegistrationHistoryFragment, or the cast below throws ClassCastException
     * during construction.
     */
    public RegistrationHistoryPresenter(HistoryPresenter fragment) {
        this.fragment = fragment;
        disposables = new DisposableBag();
        ((RegistrationHistoryFragment)this.fragment).onResult(this);
    }


    @Override
    public void start() {
    }
}
