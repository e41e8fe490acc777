/*
 * Runs the prescription requests for a PrescriptionListView. Each load method clears the bag of
 * earlier subscriptions and builds a request that runs on ProviderRegistry's scheduler and
 * delivers on the Android main thread. It then maps the result and subscribes an observer whose
 * success and error handlers each receive this presenter and a number. That observer is added to
 * the bag, so the next load's clear covers it.
 */
package app.prescription2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.base.Startable;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.DetailMapper;
import app.callbacks3.TaskDispatcher;
import app.data.calls.HomeBillingCall;
import app.data.calls.PatientRequests;
import app.dispatch.CallbackDispatcher;
import app.inputcontent.DispatchCallback;
import app.kyc.registry.ProviderRegistry;
import app.util.errors.ServiceFactory;

import reactive.disposable.DisposableBag;
import app.rx.internal.CallbackSingleObserver;
import reactive.ApiObservable;
import reactive.MappedObservable;
import app.session.ApiSession;
import reactive.ApiSingle;

public final class PrescriptionPresenter implements Startable {

    public final void loadPatientPrescriptions(String code, String name, String dateFrom, String dateTo) {
        ApiSession.prepare();
        // Cleared first, so only the latest request's observer stays in the bag.
        this.disposables.clear();
        // The patient service is resolved first, and the call is chained onto it with flatMap,
        // passing all four filters.
        ApiObservable request = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(new HomeBillingCall(code, name, dateFrom, dateTo, 1)).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        ApiSingle mapped = new MappedObservable<>(request, new DetailMapper(20));
        CallbackSingleObserver observer = new CallbackSingleObserver<>(new CallbackDispatcher(this, 18), new app.callback2.DispatchCallback(this, 19));
        mapped.subscribe(observer);
        this.disposables.add(observer);
    }

    public final void loadPrescriptionsByDate(String fromDate, String toDate) {
        ApiSession.prepare();
        this.disposables.clear();
        PatientRequests.getInstance().getClass();
        // Only the date range is sent here; no code or name filter applies.
        ApiObservable request = PatientRequests.getPrescription(fromDate, toDate).subscribeOn(ProviderRegistry.registry).observeOn(AndroidSchedulers.mainThread());
        ApiSingle mapped = new MappedObservable<>(request, new TaskDispatcher(22));
        CallbackSingleObserver observer = new CallbackSingleObserver<>(new ActionDispatcher2(this, 26), new DispatchCallback(this, 27));
        mapped.subscribe(observer);
        this.disposables.add(observer);
    }

    public final PrescriptionListView view;
    public final DisposableBag disposables;
    public ListDonThuocParam prescription;
    public String currentFilter = "";
    public ListTaiKhoanParam accountParam;

    public PrescriptionPresenter(PrescriptionListView rootView) {
        this.view = rootView;
        this.disposables = new DisposableBag();
    }

    @Override
    public final void start() {
    }
}
