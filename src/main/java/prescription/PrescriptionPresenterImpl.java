/*
 * Presenter that runs the two catalog requests with RxJava. Each request is subscribed on the io
 * scheduler and observed on the Android main thread. Results go to a ConsumerObserver built from a
 * success handler and an error handler bound to this presenter. Every observer is kept in a
 * DisposableBag, so dispose cancels all outstanding loads at once. One AddPatientParam lives as
 * long as the presenter and collects the province choice across calls.
 */
package prescription;

import reactive.disposable.DisposableBag;
import app.observers.ConsumerObserver;
import reactive.MappedObservable;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;

import app.prescription.CallbackDispatcher;
import app.session.ApiSession;
import app.data.calls.CatalogRequestBuilder;
import app.dispatch2.CallbackDispatcher2;
import app.dispatch2.CallbackDispatcher3;
import app.kyc.registry.ProviderRegistry;
import app.patient.ActionHandler;

public final class PrescriptionPresenterImpl implements PrescriptionPresenter {

    public PrescriptionView view;
    public DisposableBag disposables;
    public AddPatientParam patientParam;

    public PrescriptionPresenterImpl(PrescriptionView view) {
        super();
        this.view = view;
        // The view receives this presenter before disposables and patientParam are assigned, so it
        // must not call into the presenter from onResult.
        this.view.onResult(this);
        this.disposables = new DisposableBag();
        this.patientParam = new AddPatientParam();
    }

    @Override
    public void loadProvinces() {
        // ApiSession.prepare runs before the province request, and ApiSession::finish is paired
        // with the source through MappedObservable; the hospital load does neither.
        ApiSession.prepare();
        CatalogRequestBuilder.getInstance();
        // subscribeOn moves the request onto the io pool, and observeOn delivers the result on the
        // main thread.
        ApiSingle source = CatalogRequestBuilder.getProvinces().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        io.reactivex.functions.Action mapper = ApiSession::finish;
        ApiSingle mapped = new MappedObservable<>(source, mapper);
        ActionHandler onSuccess = new ActionHandler(this, 15);
        CallbackDispatcher onError = new CallbackDispatcher(this, 13);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        mapped.subscribe(observer);
        // Adding the observer lets dispose cancel it if the activity is destroyed before the
        // result arrives.
        disposables.add(observer);
    }

    @Override
    public void loadHospitals(String provinceId) {
        CatalogRequestBuilder.getInstance();
        ApiSingle source = CatalogRequestBuilder.loadHospitalList(provinceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackDispatcher2 onSuccess = new CallbackDispatcher2(this, 24);
        CallbackDispatcher3 onError = new CallbackDispatcher3(this, 20);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        source.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public AddPatientParam getAddPatientParam() {
        // The fallback returns a new object that is not stored, so changes made to it would not
        // persist between calls.
        return patientParam != null ? patientParam : new AddPatientParam();
    }

    @Override
    public void start() {
        // Nothing to do
    }

    @Override
    public void dispose() {
        // Disposes every observer added by the two load methods.
        disposables.dispose();
    }

}
