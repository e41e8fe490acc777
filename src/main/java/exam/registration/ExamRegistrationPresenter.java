/*
 * Serves the registration screens' catalog loads and the final submission. Each method builds an
 * ApiSingle chain. The chain starts from the catalog service (loadClinics uses
 * CatalogRequestBuilder.loadDefaultSlots instead), passes through a request step and a second
 * step, does its work on ProviderRegistry.registry and delivers on the main thread. A
 * CallbackSingleObserver with two handlers, each given this presenter, subscribes to the chain and
 * is then kept in disposables. The activity creates one presenter per step fragment, and nothing
 * loads until that fragment calls a method here.
 */
package exam.registration;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.callback2.QuestionFilter;
import app.callbacks2.ResponseHandler;
import app.callbacks3.ActionDispatcher;
import app.callbacks3.ActionHandler;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.DetailMapper;
import app.callbacks3.DismissAction;
import app.callbacks3.FragmentDismissAction;
import app.callbacks3.LocationPermissionCallback;
import app.callbacks3.TaskDispatcher;
import app.data.calls.AppointmentSlotListCall;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.DepartmentQuery;
import app.data.calls.MiscServiceCall;
import app.kyc.registry.ProviderRegistry;
import app.util.errors.ServiceFactory;

import disposables.DisposableBag;

import app.rx.internal.CallbackSingleObserver;

import reactive.ApiSingle;

import uischedulers.UiSchedulers;

// Exam registration presenter
public final class ExamRegistrationPresenter implements ExamRegistrationView {
    /**
     * The screen this presenter serves; the handler objects in each method receive the presenter,
     * not this field.
     */
    public CatalogView view;
    /**
     * Gathers the observer of every request. loadExamTypes and submitRegistration clear it before
     * subscribing; the other loads only add to it.
     */
    public DisposableBag disposables;
    public ExamRegistrationPresenter(CatalogView homeView) {
        view = homeView;
        // Hands the presenter to the screen, which is how the screen gets something to call the
        // load methods on.
        homeView.onResult(this);
        disposables = new DisposableBag();
    }

    @Override
    public final void loadTimeSlots(String noidieutri){
        CatalogRequestBuilder.getInstance();
        // noidieutri becomes the first argument of DepartmentQuery, with 0 as the second.
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new DepartmentQuery(noidieutri, 0))
                .flatMap(new DetailMapper(6))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(UiSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new LocationPermissionCallback(this, 24),
                new CallbackDispatcher2(this, 26)
        );
        // The observer is added after subscribe, so it goes into disposables already subscribed.
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void loadExamTypes(){
        // Cleared before the new observer is added, unlike loadClinics, loadDoctors and
        // loadTimeSlots; submitRegistration does the same.
        disposables.clear();
        CatalogRequestBuilder.getInstance();
        // Unlike the other loads, this request takes no screen input.
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new FragmentDismissAction(7))
                .flatMap(new DetailMapper(4))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(UiSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ActionDispatcher(this, 25),
                new app.dispatch.CallbackDispatcher(this, 21)
        );
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void loadDoctors(String noidieutri) {
        CatalogRequestBuilder.getInstance();
        // Uses MiscServiceCall with noidieutri, then TaskDispatcher, in place of the query and
        // mapper used for time slots.
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new MiscServiceCall(noidieutri, 0))
                .flatMap(new TaskDispatcher(3))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(UiSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new ResponseHandler(this, 2),
                new app.advisory.CallbackDispatcher(this, 1)
        );
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void loadClinics(String noidieutri) {
        CatalogRequestBuilder.getInstance();
        // This request comes from CatalogRequestBuilder.loadDefaultSlots() rather than
        // ServiceFactory; noidieutri goes to QuestionFilter instead of the request.
        ApiSingle request = CatalogRequestBuilder.loadDefaultSlots()
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(UiSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new QuestionFilter(3, this, noidieutri),
                new app.callbacks3.CallbackDispatcher(this, 24)
        );
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void submitRegistration(String noidieutri, String ngaykham, String gioKham) {
        disposables.clear();
        CatalogRequestBuilder.getInstance();
        // All three screen values reach AppointmentSlotListCall in the order noidieutri, ngaykham,
        // gioKham, after a leading 0.
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new AppointmentSlotListCall(0, noidieutri, ngaykham, gioKham))
                .flatMap(new DismissAction(8))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(UiSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(
                new app.callback2.CallbackDispatcher(this, 27),
                new ActionHandler(this, 22)
        );
        request.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Does nothing; loading starts only when the screen calls one of the methods above.
     */
    @Override
    public void start() {
    }
}
