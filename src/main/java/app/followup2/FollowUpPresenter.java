/*
 * Runs the follow-up screen's requests and holds its booking state. Each request method builds an
 * API call, runs it on ProviderRegistry.registry and delivers results on the Android main thread.
 * It then subscribes a ConsumerObserver that pairs a success consumer with an error consumer and
 * keeps that observer in the disposables bag. Results reach the screen only through those
 * consumers calling back into view. Alongside the requests, the presenter holds a
 * DatLichTaiKhamParam and a changed flag that the screen reads and writes directly.
 */
package app.followup2;

import app.data.calls.DoctorScheduleQuery;
import app.data.calls.UnreadMessagesOrInsuranceCall;
import app.kyc.registry.ProviderRegistry;
import app.util.errors.ServiceFactory;

import com.briveren.it3.ralvaza.data.model.patient.CapNhatTTBaoHiemParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

/**
 * Bộ điều khiển (CONTROLLER) trang cập nhật tái khám
 * */
public final class FollowUpPresenter implements app.followup2.FollowUpView {
    public final app.followup2.FollowUpListView view;
    public final disposables.DisposableBag disposables;
    public DatLichTaiKhamParam bookingParam;
    public boolean changed;

    public FollowUpPresenter(app.followup2.FollowUpListView view) {
        this.view = view;
        // The view receives this presenter before disposables and bookingParam are assigned, so it
        // must not call request or booking methods from inside onResult; both fields are still
        // null at that point.
        this.view.onResult(this);
        this.disposables = new disposables.DisposableBag();
        // Starts non-null so that getBookingParam has a value before any setBookingParam call.
        this.bookingParam = new DatLichTaiKhamParam();
    }

    @Override
    public void loadFollowUps(String hisCode, String mobileCode) {
        // Clearing the bag first means it holds only requests started after this point;
        // loadDoctorSchedule and createFollowUp add to the bag without clearing it.
        disposables.clear();
        reactive.ApiSingle call = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .call(new app.data.calls.PatientListCall(hisCode, mobileCode, 1))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        app.observers.ConsumerObserver
                consumer = new app.observers.ConsumerObserver<>(new app.followup2.FollowUpListConsumer(this, 0), new app.followup2.ErrorConsumer(this, 0));
        call.subscribe(consumer);
        disposables.add(consumer);
    }


    @Override
    public void loadDoctorSchedule(Integer bienloai, String
            macskcb, String
                          makpsd) {
        // Unlike loadFollowUps and xoaLichTaiKham, this method calls checkSession before building
        // the call.
        app.session.ApiSession.checkSession();
        app.data.calls.CatalogRequestBuilder.getInstance();
        reactive.ApiObservable call = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .call(new DoctorScheduleQuery(bienloai, macskcb, makpsd))
                .call(new app.callbacks3.FactoryDispatcher(8))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // The observable is wrapped with SessionCheckAction(3) to produce the ApiSingle that the
        // observer subscribes to.
        reactive.ApiSingle single = new reactive.MappedObservable<>(call,
                new app.booking6.SessionCheckAction(3));
        app.observers.ConsumerObserver
                consumer = new app.observers.ConsumerObserver<>(new app.dispatch2.CallbackDispatcher(this, 11), new app.patient.RequestResultHandler(this, 4));

        single.subscribe(consumer);
        disposables.add(consumer);
    }

    @Override
    public void updateInsurance(CapNhatTTBaoHiemParam params) {
        app.session.ApiSession.checkSession();
        disposables.clear();
        reactive.ApiObservable call = app.data.calls.PatientRequests.getInstance().updateInsurance(params)
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        reactive.ApiSingle single = new reactive.MappedObservable<>(call, new app.booking6.SessionCheckAction(8));
        app.observers.ConsumerObserver
                consumer = new app.observers.ConsumerObserver<>(new app.iot.DispatchCallback(this, 9), new app.callbacks2.ResponseHandler(this, 17));

        single.subscribe(consumer);
        disposables.add(consumer);
    }

    @Override
    public void checkBHYT(String bhytCode) {
        app.session.ApiSession.checkSession();
        disposables.clear();
        reactive.ApiObservable call = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .call(new UnreadMessagesOrInsuranceCall(bhytCode, 1))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Here the wrapper uses SessionCheckRunnable mode 0, which refreshes the session when its
        // state is not valid.
        reactive.ApiSingle single = new reactive.MappedObservable<>(call, new app.followup2.SessionCheckRunnable(0));
        app.observers.ConsumerObserver consumer = new app.observers.ConsumerObserver<>(
                new app.clinic.ResultDispatcher(this, 13), new app.sharehistory.CallbackDispatcher(this, 12));
        single.subscribe(consumer);
        disposables.add(consumer);
    }

    @Override
    public void createFollowUp(String selectedClinicCode, String phone, String type, String
            deviceCode) {
        app.session.ApiSession.checkSession();
        app.data.calls.CatalogRequestBuilder.getInstance();

        reactive.ApiObservable call = ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .call(new app.data.calls.AppointmentCall(selectedClinicCode, phone, type, deviceCode))
                .call(new app.callbacks3.MultiTaskHandler(5))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        reactive.ApiSingle
                single = new reactive.MappedObservable<>(call, new app.booking6.SessionCheckAction(5));
        // Mode 1 sends this response's list to showTimeSlots, passing null when there is no data,
        // and sends failures to showError.
        app.observers.ConsumerObserver
                consumer = new app.observers.ConsumerObserver<>(new app.followup2.FollowUpListConsumer(this, 1), new app.followup2.ErrorConsumer(this, 1));
        single.subscribe(consumer);
        disposables.add(consumer);
    }

    @Override
    public void xoaLichTaiKham(Integer id) {
        disposables.clear();
        reactive.ApiSingle call = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                .call(new app.callbacks3.CallbackDispatcher(id, 7))
                .subscribeOn(ProviderRegistry.registry)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        app.observers.ConsumerObserver consumer = new app.observers.ConsumerObserver<>(
                new app.patient.ActionHandler(this, 7), new app.prescription.CallbackDispatcher(this, 7));
        call.subscribe(consumer);
        disposables.add(consumer);
    }

    @Override
    public void markChanged() {
        // No shown code resets this flag, so once marked it stays true for the presenter's
        // lifetime.
        changed = true;
    }

    @Override
    public void setBookingParam(DatLichTaiKhamParam bookingParam) {
        // Replaces the held reference; a null argument makes getBookingParam return null.
        this.bookingParam = bookingParam;
    }

    @Override
    public DatLichTaiKhamParam getBookingParam() {
        return this.bookingParam;
    }

    @Override
    public boolean isChanged() {
        return this.changed;
    }

    @Override
    public void start() {
    }
}
