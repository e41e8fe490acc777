package app.reminder;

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

/**
 * Issues the patient-service reminder calls. Every subscription is added to disposables so dispose
 * ends any still pending.
 */
public final class ReminderListPresenter implements ReminderPresenter {

    public final ReminderView view;
    public final po.a_2 disposables;
    public ArrayList<DanhSachLichNhacThuoc> thuocs;

    public ReminderListPresenter(ReminderView view) {
        this.view = view;
        ((ReminderHostActivity) view).setPresenter(this);
        disposables = new po.a_2();
    }

    @Override
    public final void setDanhSachLichNhacThuoc(ArrayList<DanhSachLichNhacThuoc> thuocs) {
        // Keeps the caller's list itself, not a copy.
        this.thuocs = thuocs;
    }

    @Override
    public final ArrayList<DanhSachLichNhacThuoc> getDanhSachLichNhacThuoc() {
        return this.thuocs;
    }

    @Override
    public final void layDanhSachLichNhacThuoc() {
        androidx.fragment.app.m_2.f();

        // All four requests have the same shape: request, response mapper, then a success and an
        // error callback.
        wo.l_2 source = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(
                new ReminderQuery(1, "", "", "")).j(gp.a_2.a).g(oo.a_2.a());

        final no.c_2 observable = new wo.d_2<>(source, new ResponseMapper(19));
        final bp.a_2 consumerObserver = new bp.a_2<>(
                new app.inputcontent.DispatchCallback(ReminderListPresenter.this, 28),
                new app.callback2.CallbackDispatcher(ReminderListPresenter.this, 25));
        observable.h(consumerObserver);
        // Tracked here so dispose cancels the call if it is still running.
        disposables.b(consumerObserver);
    }

    @Override
    public final void xoaLichNhacThuoc(int listId) {
        androidx.fragment.app.m_2.f();

        wo.l_2 source = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(
                new ProvinceAndReminderCall(listId, 1)).d(new ResponseHandler(8)).j(gp.a_2.a)
                .g(oo.a_2.a());

        final no.c_2 observable = new wo.d_2<>(source, new MultiTaskHandler(14));
        final bp.a_2 consumerObserver = new bp.a_2<>(
                new DeleteReminderHandler(ReminderListPresenter.this, listId),
                new CallbackDispatcher2(ReminderListPresenter.this, 24));
        observable.h(consumerObserver);
        disposables.b(consumerObserver);
    }

    @Override
    public final void themLichNhacThuoc(LichNhacThuoc data) {
        androidx.fragment.app.m_2.f();

        wo.l_2 source = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(
                new UiCallbackHandler(data, 7)).j(gp.a_2.a).g(oo.a_2.a());

        final no.c_2 observable = new wo.d_2<>(source, new ResultMapper(26));
        final bp.a_2 consumerObserver = new bp.a_2<>(
                new UiCallbackHandler(ReminderListPresenter.this, 24),
                new ActionDispatcher(ReminderListPresenter.this, 23));
        observable.h(consumerObserver);
        disposables.b(consumerObserver);
    }

    @Override
    public final void suaLichNhacThuoc(LichNhacThuoc data, int maLichNhac) {
        androidx.fragment.app.m_2.f();

        wo.l_2 source = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE).d(
                new ListenerCallback(data, maLichNhac, 1)).j(gp.a_2.a).g(oo.a_2.a());

        final no.c_2 observable = new wo.d_2<>(source, new ConfirmAction(20));
        final bp.a_2 consumerObserver = new bp.a_2<>(
                new DispatchCallback(ReminderListPresenter.this, 20),
                new CallbackDispatcher(ReminderListPresenter.this, 20));
        observable.h(consumerObserver);
        disposables.b(consumerObserver);
    }


    @Override
    public final void start() {

    }

    @Override
    public final void dispose() {
        // Ends every subscription added by the four request methods.
        disposables.dispose();
    }
}
