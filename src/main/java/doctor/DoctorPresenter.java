/*
 * Binds itself to the fragment as its DoctorView and loads favorite doctors from the patient
 * service.
 */
package doctor;


import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.session.ApiSession;
import app.callbacks3.ResponseHandler;
import app.data.calls.FavoriteDoctorQuery;
import app.dispatch2.CallbackDispatcher2;
import app.dispatch2.CallbackDispatcher3;
import app.kyc.registry.ProviderRegistry;
import reactive.ApiObservable;
import app.rx.internal.CallbackSingleObserver;
import disposables.DisposableBag;
import reactive.MappedObservable;
import app.util.errors.ServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

// Cầu nối giữa Model <-> View.
public final class DoctorPresenter implements DoctorView {
    public final HasDoctorView view;
    public DisposableBag disposables;

    public DoctorPresenter(FavoriteDoctorFragment view) {
        this.view = view;
        this.disposables = new DisposableBag();
        // The fragment calls loadDoctors on this field from onResume, so binding here is what lets
        // that call reach this presenter.
        view.view = this;
    }

    @Override
    public final void loadDoctors() {
        ApiSession.ensureSession();
        // Earlier subscriptions are cleared before a new one is added, so each resume keeps only
        // the latest request tracked.
        this.disposables.clear();

        ApiObservable apiObservable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .map(new FavoriteDoctorQuery())
                .map(new ResponseHandler(6))
                .withRegistry(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());

        CallbackSingleObserver plainApiSubscriber = new CallbackSingleObserver<>(
                new CallbackDispatcher2(this, 10),
                new CallbackDispatcher3(this, 8)
        );

        // The request is wrapped with TaskRunnable(0), whose run refreshes the session when it is
        // no longer valid; results reach this presenter through the two dispatchers on the main
        // thread.
        MappedObservable mappedApiObservable =
                new MappedObservable<>(apiObservable, new TaskRunnable(0));

        mappedApiObservable.subscribe(plainApiSubscriber);

        this.disposables.add(plainApiSubscriber);
    }

    @Override
    public void start() {
    }
}
