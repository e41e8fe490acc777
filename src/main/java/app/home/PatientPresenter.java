/*
 * Presenter behind the patient screens: each request method starts one network call and sends its
 * single result to a pair of consumers. Every method follows the same chain: get a service through
 * ServiceFactory or a request singleton, flatMap it into the call, run it on the io scheduler and
 * deliver on the Android main thread. Some methods then wrap the stream in a MappedObservable with
 * a mapper, and each subscribes a CallbackSingleObserver built from one success consumer and one
 * error consumer. Each observer goes into the shared DisposableBag, which dispose() releases. Most
 * methods first call ApiSession.checkSession or prepare; linkFacility, loadCSYTNoiBat and
 * guiLienKet call neither.
 */
package app.home;

import app.actions.ConfirmAction;
import app.callbacks3.AccountLambdas;
import app.callbacks3.DistanceLambdas;
import app.callbacks3.DistanceMapperLambdas;
import app.callbacks3.HomeLambdas;
import app.callbacks3.LinkedPatientLambdas;
import app.callbacks3.ListLambdas;
import app.callbacks3.PatientLambdas;
import app.callbacks3.PatientMapperLambdas;
import app.callbacks3.QlhkLambdas;
import app.callbacks3.TermsLambdas;
import app.callbacks3.UserLambdas;
import app.data.calls.AccountManager;
import app.data.calls.HealthCheckQuery;
import app.data.calls.MessageCountCall;
import app.data.calls.PatientRequests;
import app.data.calls.SingletonHolder;
import app.data.calls.SupportRequestBuilder;
import app.util.errors.ServiceFactory;

import disposables.DisposableBag;
import app.rx.internal.CallbackSingleObserver;
import reactive.ApiObservable;
import reactive.MappedObservable;
import responses.ResponseUnwrapper;
import io.reactivex.schedulers.Schedulers;
import app.session.ApiSession;
import reactive.ApiSingle;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.briveren.it3.ralvaza.data.model.patient.ListCsytParam;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

public final class PatientPresenter implements LinkProfileContract {

    /**
     * Receives results through the consumers, which are mostly built with this presenter; the view
     * is also given the presenter once, in the constructor.
     */
    public final PatientView view;
    /**
     * Holds the observer of every request started below, so one dispose() call releases them all.
     */
    public final DisposableBag disposables;

    public PatientPresenter(PatientView view) {
        this.view = view;
        // disposables is still null at this point, so the view must not start a request from
        // inside onResult.
        view.onResult(this);
        this.disposables = new DisposableBag();
    }

    @Override
    public final void onLinkCompleted() {
        // Chat-service request built by MessageCountCall, mapped through AccountLambdas(19);
        // HospitalListConsumer handles success here with 1, while start() uses the same class with
        // 0 as its error handler.
        ApiSession.checkSession();
        SingletonHolder.getInstance();
        ApiObservable source = ServiceFactory.getService(ModuleServiceType.CHAT_SERVICE).flatMap(new MessageCountCall())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AccountLambdas mapper = new AccountLambdas(19);
        ApiSingle single = new MappedObservable<>(source, mapper);
        HospitalListConsumer onSuccess = new HospitalListConsumer(this, 1);
        ChatErrorConsumer onError = new ChatErrorConsumer(this, 0);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void linkFacility(String facilityCode, String facilityName) {
        PatientRequests.getInstance();
        ApiSingle single = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new HealthCheckQuery(facilityCode, facilityName, 3))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ScheduleResponseConsumer onSuccess = new ScheduleResponseConsumer(this, 1);
        app.callbacks3.TaskDispatcher3 onError = new app.callbacks3.TaskDispatcher3(this, 20);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void hideLoadingIndicator() {
        ApiSession.prepare();
        ApiObservable source = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE).flatMap(new PatientLambdas(12))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ResponseUnwrapper mapper = new ResponseUnwrapper(22);
        ApiSingle single = new MappedObservable<>(source, mapper);
        QueryResultConsumer onSuccess = new QueryResultConsumer(this, 1);
        ErrorMessageConsumer onError = new ErrorMessageConsumer(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * PatientSelectFragment calls this after showing its loader, both in onViewReady and again
     * from showAlert. It uses the same patient-service call as hideLoadingIndicator but a
     * different mapper and consumers.
     */
    public final void reloadPatients() {
        ApiSession.prepare();
        ApiObservable source = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE).flatMap(new PatientLambdas(12))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        PatientMapperLambdas mapper = new PatientMapperLambdas(27);
        ApiSingle single = new MappedObservable<>(source, mapper);
        app.callbacks3.CallbackDispatcher onSuccess = new app.callbacks3.CallbackDispatcher(this, 16);
        app.callbacks3.ActionDispatcher2 onError = new app.callbacks3.ActionDispatcher2(this, 24);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void showTermsDialog() {
        ApiSession.checkSession();
        PatientRequests.getInstance();
        ApiSingle single = PatientRequests.getPatientProfile(1, "1", "50")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ScheduleResponseConsumer onSuccess = new ScheduleResponseConsumer(this, 0);
        ListLambdas onError = new ListLambdas(18);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void getCurrentUser() {
        ApiSession.checkSession();
        ApiObservable source = AccountManager.getInstance().fetchCurrentUser()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        UserLambdas mapper = new UserLambdas(21);
        ApiSingle single = new MappedObservable<>(source, mapper);
        HomeLambdas onSuccess = new HomeLambdas(17);
        HospitalQueryConsumer onError = new HospitalQueryConsumer(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void loadCSYTNoiBat() {
        SupportRequestBuilder.getInstance();
        ApiSingle single = ServiceFactory.getService(ModuleServiceType.QLHK_SERVICE).flatMap(new HomeLambdas(13))
                .flatMap(new QlhkLambdas(13))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        HospitalQueryConsumer onSuccess = new HospitalQueryConsumer(this, 0);
        app.callback2.CallbackDispatcher onError = new app.callback2.CallbackDispatcher(this, 18);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void guiLienKet(TuLienKetParam param) {
        SupportRequestBuilder.getInstance();
        ApiSingle single = ServiceFactory.getService(ModuleServiceType.QLHK_SERVICE).flatMap(new app.callbacks3.ActionDispatcher2(param, 8))
                .flatMap(new QlhkLambdas(15))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        QueryResultConsumer onSuccess = new QueryResultConsumer(this, 0);
        ErrorMessageConsumer onError = new ErrorMessageConsumer(this, 0);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void acceptTerms() {
        ApiSession.checkSession();
        AccountManager.getInstance();
        ApiObservable source = ServiceFactory.getService(ModuleServiceType.ACCOUNT_SERVICE).flatMap(new AccountLambdas(4))
                .flatMap(new TermsLambdas(8))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AccountLambdas mapper = new AccountLambdas(20);
        ApiSingle single = new MappedObservable<>(source, mapper);
        TermsLambdas onSuccess = new TermsLambdas(23);
        ChatErrorConsumer onError = new ChatErrorConsumer(this, 1);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void traCuuCauHinhCsyt(ListCsytParam param) {
        ApiSession.checkSession();
        PatientRequests.getInstance();
        ApiObservable source = PatientRequests.listCsyt(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        LinkedPatientLambdas mapper = new LinkedPatientLambdas(19);
        ApiSingle single = new MappedObservable<>(source, mapper);
        ListResponseConsumer onSuccess = new ListResponseConsumer(this, 1);
        app.callback2.CallbackDispatcher onError = new app.callback2.CallbackDispatcher(this, 18);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void start() {
        ApiSession.prepare();
        ApiObservable source = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new LinkedPatientLambdas(11)).flatMap(new ConfirmAction(8))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ListLambdas mapper = new ListLambdas(17);
        ApiSingle single = new MappedObservable<>(source, mapper);
        accountlink.CallbackDispatcher onSuccess = new accountlink.CallbackDispatcher(this, 18);
        HospitalListConsumer onError = new HospitalListConsumer(this, 0);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void setDistance(Float distance) {
        ApiSession.prepare();
        ApiObservable source = ServiceFactory.getService(ModuleServiceType.PATIENT_SERVICE)
                .flatMap(new DistanceLambdas(distance, 4))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DistanceMapperLambdas mapper = new DistanceMapperLambdas(25);
        ApiSingle single = new MappedObservable<>(source, mapper);
        app.callbacks3.ActionDispatcher onSuccess = new app.callbacks3.ActionDispatcher(this, 20);
        ListResponseConsumer onError = new ListResponseConsumer(this, 0);
        CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void dispose() {
        disposables.dispose();
    }
}
