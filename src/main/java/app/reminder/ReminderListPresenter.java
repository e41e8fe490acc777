/*
 * Runs the reminder network calls: loading, deleting, adding and editing. Each call follows the
 * same pipeline. ApiSession.prepare runs first, then the patient service is resolved and
 * flatMapped into the request. The work runs on the io scheduler and the result is delivered on
 * the Android main thread. The result is then mapped and consumed by a ConsumerObserver that has
 * one success handler and one error handler. Every observer is added to a DisposableBag, so
 * dispose cancels all calls still in flight. The presenter also keeps the last list the view
 * reported, through setReminderList.
 */
package app.reminder;

import app.session.ApiSession;
import reactive.disposable.DisposableBag;
import app.observers.ConsumerObserver;
import reactive.MappedObservable;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.briveren.it3.ralvaza.data.model.patient.DanhSachLichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

import app.actions.ConfirmAction;
import app.callback2.DispatchCallback;
import app.callback2.ListenerCallback;
import app.callbacks3.ActionDispatcher;
import app.callbacks3.CallbackDispatcher;
import app.callbacks3.CallbackDispatcher2;
import app.callbacks3.DeleteReminderHandler;
import app.callbacks3.MultiTaskHandler;
import app.callbacks3.ResponseHandler;
import app.callbacks3.ResponseMapper;
import app.callbacks3.ResultMapper;
import app.callbacks3.UiCallbackHandler;
import app.data.calls.ProvinceAndReminderCall;
import app.data.calls.ReminderQuery;
import app.util.errors.ServiceFactory;

public final class ReminderListPresenter implements ReminderPresenter {

    public final ReminderView view;
    public final DisposableBag disposables;
    public ArrayList<DanhSachLichNhacThuoc> thuocs;

    public ReminderListPresenter(ReminderView view) {
        this.view = view;
        ((ReminderHostActivity) view).onResult(this);
        disposables = new DisposableBag();
    }

    @Override
    public final void setReminderList(ArrayList<DanhSachLichNhacThuoc> thuocs) {
        // The list is stored by reference, with no copy made here.
        this.thuocs = thuocs;
    }

    @Override
    public final ArrayList<DanhSachLichNhacThuoc> getReminderList() {
        return this.thuocs;
    }

    @Override
    public final void loadReminders() {
        ApiSession.prepare();

        // subscribeOn moves the request off the main thread, and observeOn brings the result back
        // to it, so the handlers can touch views.
        ApiSingle source = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(
                new ReminderQuery(1, "", "", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        final ApiSingle observable = new MappedObservable<>(source, new ResponseMapper(19));
        final ConsumerObserver consumerObserver = new ConsumerObserver<>(
                new app.inputcontent.DispatchCallback(ReminderListPresenter.this, 28),
                new app.callback2.CallbackDispatcher(ReminderListPresenter.this, 25));
        observable.subscribe(consumerObserver);
        // Added so that dispose cancels this call if the screen goes away before it completes.
        disposables.add(consumerObserver);
    }

    @Override
    public final void xoaLichNhacThuoc(int listId) {
        ApiSession.prepare();

        // Deleting has an extra flatMap step after the request, which the other calls do not have.
        ApiSingle source = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(
                new ProvinceAndReminderCall(listId, 1)).flatMap(new ResponseHandler(8)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final ApiSingle observable = new MappedObservable<>(source, new MultiTaskHandler(14));
        final ConsumerObserver consumerObserver = new ConsumerObserver<>(
                new DeleteReminderHandler(ReminderListPresenter.this, listId),
                new CallbackDispatcher2(ReminderListPresenter.this, 24));
        observable.subscribe(consumerObserver);
        disposables.add(consumerObserver);
    }

    @Override
    public final void themLichNhacThuoc(LichNhacThuoc data) {
        ApiSession.prepare();

        ApiSingle source = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(
                new UiCallbackHandler(data, 7)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        final ApiSingle observable = new MappedObservable<>(source, new ResultMapper(26));
        final ConsumerObserver consumerObserver = new ConsumerObserver<>(
                new UiCallbackHandler(ReminderListPresenter.this, 24),
                new ActionDispatcher(ReminderListPresenter.this, 23));
        observable.subscribe(consumerObserver);
        disposables.add(consumerObserver);
    }

    @Override
    public final void suaLichNhacThuoc(LichNhacThuoc data, int maLichNhac) {
        ApiSession.prepare();

        ApiSingle source = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).flatMap(
                new ListenerCallback(data, maLichNhac, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        final ApiSingle observable = new MappedObservable<>(source, new ConfirmAction(20));
        final ConsumerObserver consumerObserver = new ConsumerObserver<>(
                new DispatchCallback(ReminderListPresenter.this, 30),
                new CallbackDispatcher(ReminderListPresenter.this, 20));
        observable.subscribe(consumerObserver);
        disposables.add(consumerObserver);
    }


    @Override
    public final void start() {

    }

    @Override
    public final void dispose() {
        // Cancels every observer added to the bag by the request methods.
        disposables.dispose();
    }
}
