/*
 * Presenter that builds network requests for prescription details or result info, moves their
 * delivery to the Android main thread, and subscribes an observer built from dispatchers that
 * reference this presenter. The constructor links the presenter to the fragment. Each load call
 * clears the DisposableBag before adding its new observer.
 */
package app.patient.advisory;


import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.util.errors.ServiceFactory;

import app.data.calls.PrescriptionQuery;
import app.data.calls.VaccineRecordCall;
import app.data.calls.SupportRequestBuilder;


import app.kyc.registry.ProviderRegistry;

import accountlink.CallbackDispatcher;

import app.callbacks3.MultiCallback;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.TaskDispatcher2;
import app.callbacks3.TaskDispatcher3;

import reactive.ApiObservable;
import reactive.MappedObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import reactive.ApiSingle;

import disposables.DisposableBag;

import app.observers.ConsumerObserver;

import app.session.ApiSession;

import app.callbacks3.ResponseHandler;

public class HistoryAdvisoryPresenterImpl implements HistoryAdvisoryPresenter {
    public final HistoryAdvisoryView view;
    public DisposableBag disposables;

    public HistoryAdvisoryPresenterImpl(HistoryAdvisoryInfoFragment fragment) {
        this.view = fragment;
        this.disposables = new DisposableBag();
        // This back-reference is how the fragment gets its presenter, since the activity does not
        // keep the instance.
        fragment.presenter = this;
    }

    @Override
    public void loadPrescriptionDetails(String maBenhVien, String maDonThuoc) {
        ApiSession.ensureSession();
        // Cleared before each request, so the bag holds only the observer added below.
        this.disposables.clear();
        ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .map(new PrescriptionQuery(maBenhVien, maDonThuoc, 0))
                .map(new ResponseHandler(11))
                .withRegistry(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ApiSingle single = new MappedObservable<>(observable, new TaskDispatcher2(21));
        ConsumerObserver observer = new ConsumerObserver<>(new CallbackDispatcher2(this, 25), new TaskDispatcher3(this, 24));
        single.subscribe(observer);
        this.disposables.add(observer);
    }
    @Override
    public void loadThongTinKetQua(String maDonThuoc) {
        ApiSession.ensureSession();
        this.disposables.clear();
        SupportRequestBuilder.getInstance();
        // The fragment passes its history id as this maDonThuoc argument.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .map(new VaccineRecordCall(maDonThuoc, 2))
                .map(new ResponseHandler(11))
                .withRegistry(ProviderRegistry.registry)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerObserver observer = new ConsumerObserver<>(new CallbackDispatcher(this, 20), new MultiCallback(this, 21));
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public void start() {
    }
}
