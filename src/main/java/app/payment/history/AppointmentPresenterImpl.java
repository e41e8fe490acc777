/*
 * Runs the appointment detail screen's two network requests. Each method prepares the ApiSession,
 * subscribes the request on ProviderRegistry.registry and observes it on the main thread. It then
 * maps the request into a single and subscribes an observer whose success and error handlers are
 * built around this presenter. Every observer goes into the shared disposables bag. The
 * constructor links the presenter and the fragment both ways.
 */
package app.payment.history;

import app.session.ApiSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.callbacks3.ActionHandler;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.TaskDispatcher2;
import app.data.calls.CatalogQuery;
import app.data.calls.PatientRequests;
import app.clinic.ResultDispatcher;
import app.util.errors.ServiceFactory;
import app.kyc.registry.ProviderRegistry;
import app.sharehistory.CallbackDispatcher;

import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import reactive.disposable.DisposableBag;
import reactive.ApiObservable;
import reactive.MappedObservable;
import app.rx.internal.CallbackSingleObserver;
import reactive.ApiSingle;

public final class AppointmentPresenterImpl implements AppointmentPresenter {

    public final AppointmentDetailContract view;
    /**
     * Collects the observer of every request this presenter makes.
     */
    public DisposableBag disposables = new DisposableBag();

    public AppointmentPresenterImpl(AppointmentDetailFragment view) {
        this.view = view;
        // The fragment's presenter must be set before onViewReady or bindAppointment call it.
        view.presenter = this;
    }

    @Override
    public final void loadAppointmentDetail(String registrationId) {
        ApiSession.prepare();

        // The request is subscribed on ProviderRegistry.registry and observed on the scheduler
        // from AndroidSchedulers.mainThread().
        ApiObservable callback = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new CatalogQuery(registrationId, 2)).subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());

        TaskDispatcher2 mapper = new TaskDispatcher2(24);

        ApiSingle stream = new MappedObservable<>(callback, mapper);

        // Both handlers are built around this presenter, and the observer takes them as success
        // and error callbacks in that order.
        ResultDispatcher onLoaded = new ResultDispatcher(this, 4);
        CallbackDispatcher onError = new CallbackDispatcher(this, 4);

        CallbackSingleObserver observer = new CallbackSingleObserver<>(onLoaded, onError);
        stream.subscribe(observer);
        // Adding the observer to the bag keeps a handle for disposing of it after it has
        // subscribed.
        disposables.add(observer);
    }

    @Override
    public final void traCuuCauHinhCsyt(ListCsytParam param) {
        ApiSession.prepare();
        // Same pipeline as loadAppointmentDetail, but the request is PatientRequests.listCsyt with
        // the given parameter.
        ApiObservable callback = PatientRequests.getInstance()
                .listCsyt(param).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());

        FactoryDispatcher mapper = new FactoryDispatcher(25);

        ApiSingle stream = new MappedObservable<>(callback, mapper);

        app.dispatch2.CallbackDispatcher onLoaded = new app.dispatch2.CallbackDispatcher(this, 6);
        ActionHandler onError = new ActionHandler(this, 28);

        CallbackSingleObserver observer = new CallbackSingleObserver<>(onLoaded, onError);
        stream.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void start() {
    }
}
