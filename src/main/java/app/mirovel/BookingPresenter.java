/*
 * Runs the booking screens' network requests and holds the form they fill in. Each load method
 * builds a reactive request, runs it on ProviderRegistry.registry, delivers on the Android main
 * thread, and hands success and error to a pair of callback objects bound to this presenter. Every
 * subscription goes into one DisposableBag, which loadProvinces empties before starting its own
 * request. The param object is shared booking state: the doctor and time-slot fragments read
 * hospital, clinic and doctor ids from it and write their choices back into it.
 */
package app.mirovel;

import app.base.Startable;
import app.callbacks3.ResponseHandler;
import app.data.calls.CatalogRequestBuilder;
import app.data.calls.PatientRequests;
import app.data.calls.DoctorScheduleQuery;
import app.dispatch2.CallbackDispatcher2;
import app.dispatch2.CallbackDispatcher3;
import app.iot.ResultCallback;
import app.kyc.registry.ProviderRegistry;
import app.patient.ActionHandler;
import app.rx.android.MainSchedulers;
import disposables.DisposableBag;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import app.sharehistory.CallbackDispatcher;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

public final class BookingPresenter implements Startable {

    public final BookingHost view;
    public final DisposableBag disposables;
    /**
     * Filled in step by step by the selection fragments, which also read earlier choices from it.
     */
    public DangKyKhamBenhParam param = new DangKyKhamBenhParam();
    /**
     * Upper bound for the time-slot calendar; TimeSlotBase applies it only when it is not 0, so 0
     * leaves the calendar without a maximum.
     */
    public int maxDate = 0;

    public final void loadTimeSlots(String idBenhVien, String date, String idPhongKham, String idBacSy) {
        CatalogRequestBuilder.getInstance();
        // Mind the argument order: the query takes hospital, clinic, date, doctor, while this
        // method receives hospital, date, clinic, doctor.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(new DoctorScheduleQuery(idBenhVien, idPhongKham, date, idBacSy))
                .flatMap(new ResponseHandler(2))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(MainSchedulers.mainThread());

        CallbackDispatcher3 callbackDispatcher3 = new CallbackDispatcher3(this, 13);
        ResultCallback resultCallback = new ResultCallback(this, 12);
        ConsumerObserver observer = new ConsumerObserver<>(callbackDispatcher3, resultCallback);
        single.subscribe(observer);
        disposables.add(observer);
    }

    public final void loadDoctors(String param1, String param2) {
        CatalogRequestBuilder.getInstance();
        // param1 and param2 fill the first and third arguments around a fixed "2", with an empty
        // last argument; callers pass the hospital id as param1.
        ApiSingle single = CatalogRequestBuilder.loadDoctorList(param1, "2", param2, "")
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(MainSchedulers.mainThread());

        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 14);
        ActionHandler actionHandler = new ActionHandler(this, 8);
        ConsumerObserver observer = new ConsumerObserver<>(callbackDispatcher, actionHandler);
        single.subscribe(observer);
        disposables.add(observer);
    }

    public final void loadProvinces() {
        // Emptying the bag first drops every subscription it holds, including any time-slot or
        // doctor request started earlier.
        disposables.clear();
        PatientRequests.getInstance();
        ApiSingle loadProvincesSingle = PatientRequests.getPatientProfile(0, "1", "100")
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(MainSchedulers.mainThread());

        app.prescription.CallbackDispatcher callbackDispatcher = new app.prescription.CallbackDispatcher(this, 9);
        CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(this, 19);
        ConsumerObserver observer = new ConsumerObserver<>(callbackDispatcher, callbackDispatcher2);
        loadProvincesSingle.subscribe(observer);
        disposables.add(observer);
    }

    public BookingPresenter(BookingHost view) {
        new ArrayList<>();
        this.view = view;
        disposables = new DisposableBag();
    }

    @Override
    public void start() {
    }
}
