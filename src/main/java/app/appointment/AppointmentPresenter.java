/*
 * A presenter that issues two patient-service requests: loading the appointment list for a status,
 * and cancelling an appointment with a reason. Both calls follow the same order. They call
 * ApiSession.prepare, clear the disposable bag, and build an observable that subscribes on
 * ProviderRegistry.registry and observes on the Android main thread. Each wraps that observable in
 * a MappedObservable, subscribes a ConsumerObserver with separate result and error handlers, and
 * stores the observer in the bag. Because the bag is cleared at each start, it holds only the
 * newest call's observer.
 */
package app.appointment;

import com.briveren.it3.ralvaza.data.model.patient.HuyLichKhamBenh;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.callback2.CallbackDispatcher;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.ActionHandler;
import app.callbacks3.DismissAction;
import app.callbacks3.FactoryDispatcher;
import app.alnomex.DeviceRemoveHandler;
import app.data.calls.AppointmentSlotListCall;
import app.data.calls.PatientRequests;
import app.inputcontent.DispatchCallback;
import app.kyc.registry.ProviderRegistry;
import io.reactivex.android.schedulers.AndroidSchedulers;
import disposables.DisposableBag;
import app.observers.ConsumerObserver;
import reactive.ApiObservable;
import reactive.MappedObservable;
import reactive.ApiSingle;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;

public final class AppointmentPresenter implements AppointmentView {
    public DisposableBag disposables;
    public final AppointmentPresenterContract view;

    public AppointmentPresenter(AppointmentPresenterContract view) {
        this.view = view;
        ((AppointmentListFragment) view).onResult(this);
        this.disposables = new DisposableBag();
    }

    @Override
    public final void dispose() {
        disposables.dispose();
    }

    @Override
    public final void start() {
        // The initial and refresh load always use the status "1".
        showErrorMessage("1");
    }

    @Override
    public final void showErrorMessage(String status) {
        //START CALL API
        ((AppointmentListFragment) view).setRefreshing(true);
        ApiSession.prepare();
        // Clearing before adding means a new load replaces the observer of any earlier call.
        disposables.clear();
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(
                        new AppointmentSlotListCall(
                                2, status, "100", ""
                        )
                )
                .flatMap(new DismissAction(19))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        // The observable is mapped into an ApiSingle before subscription. The integer arguments
        // choose handler behavior in classes outside this file.
        ApiSingle single = new MappedObservable<>(observable, new DeviceRemoveHandler(1));
        ConsumerObserver observer = new ConsumerObserver<>(new app.callbacks3.CallbackDispatcher(
                this, 19
        ), new ActionDispatcher2(this, 28));
        single.subscribe(observer);
        // Added so that dispose or the next clear can reach this subscription.
        disposables.add(observer);
        //END CALL API
    }

    @Override
    public final void cancelAppointment(String appointmentID, String cancelReason){
        //START CALL API
        ApiSession.prepare();
        // A cancel request also clears the bag, so it supersedes a list load that is still
        // pending.
        disposables.clear();

        PatientRequests.getInstance();
        // The request body carries only the appointment id and the user's reason.
        final HuyLichKhamBenh huyLichHenRequest = new HuyLichKhamBenh(
                appointmentID, cancelReason
        );

        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
            .flatMap(new DispatchCallback(huyLichHenRequest, 13))
            .flatMap(new app.callbacks3.ResponseHandler(13))
            .subscribeOn(ProviderRegistry.registry)
            .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(observable, new FactoryDispatcher(24));
        ConsumerObserver observer = new ConsumerObserver<>(
                new CallbackDispatcher(this, 24),
                new ActionHandler(this, 20));
        single.subscribe(observer);
        // The cancel subscription is tracked like the load, so onDestroy's dispose covers it too.
        disposables.add(observer);
        //END CALL API
    }
}
