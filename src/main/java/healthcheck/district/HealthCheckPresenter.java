/*
 * Presenter for the health-check screens. It keeps the DiaPhuongKSK and BenhVienKSK selections and
 * runs three requests against the health-check service. Each request maps a query over the
 * service, runs on a background worker and is observed on the main thread. Every observer is kept
 * in one shared DisposableBag, and each load clears that bag first, so a new load of any kind
 * replaces the observer held there. Health-check results are pushed to every fragment of the host
 * activity that implements HealthCheckListCallback.
 */
package healthcheck.district;

import app.callbacks3.ActionHandler;
import app.callbacks3.ResponseMapper;
import app.util.function.ThrowingConsumer;
import app.clinic.ResultDispatcher;
import app.data.calls.ExamRequestQuery;
import app.data.calls.HealthCheckQuery;
import app.data.calls.HealthRequests;
import app.data.queries.DiaPhuongQuery;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import io.reactivex.android.schedulers.AndroidSchedulers;
import reactive.disposable.DisposableBag;
import app.rx.schedulers.BackgroundSchedulers;
import app.util.errors.ServiceFactory;
import app.sharehistory.CallbackDispatcher;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.healthcheck.BenhVienKSK;
import com.briveren.it3.ralvaza.data.model.healthcheck.DiaPhuongKSK;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

public final class HealthCheckPresenter implements HealthCheckView {
    /**
     * These are the current selections. The list fragment reads them to fill its fields and to get
     * the hospital code for searches.
     */
    public DiaPhuongKSK diaPhuong;
    public BenhVienKSK benhVien;
    public final HealthCheckViewHost view;
    public final DisposableBag disposables;

    public HealthCheckPresenter(HealthCheckViewHost view) {
        this.view = view;
        ((HospitalActivity) view).onResult(this);
        this.disposables = new DisposableBag();
    }

    @Override
    public final void loadBenhVien(String code) {
        this.disposables.clear();
        // Created lazily, on first use by any of the three loads.
        if (HealthRequests.instance == null) {
            HealthRequests.instance = new HealthRequests();
        }
        // The steps run in order: query, then ResponseMapper, then the worker scheduler for the
        // call and the main thread for the result.
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.HEALTH_CHECK_SERVICE)
                .map(new HealthCheckQuery(code, "", 0))
                .map(new ResponseMapper(10))
                .subscribeOn(BackgroundSchedulers.worker)
                .observeOn(AndroidSchedulers.mainThread());
        CallbackDispatcher onSuccess = new CallbackDispatcher(this, 3);
        ResultDispatcher onError = new ResultDispatcher(this, 3);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        request.subscribe(observer);
        // The observer is kept so that the next load's clear reaches it.
        this.disposables.add(observer);
    }

    @Override
    public final void setBenhVien(BenhVienKSK benhVien) {
        // Replaces the stored hospital. A null value clears it, and the list fragment then skips
        // searching.
        this.benhVien = benhVien;
    }

    @Override
    public final void resetSelection() {

    }

    @Override
    public final void setDiaPhuong(DiaPhuongKSK diaPhuong) {
        this.diaPhuong = diaPhuong;
    }

    @Override
    public final void loadDiaPhuongKSK(String code, String type) {
        // Same pipeline as loadBenhVien, but it uses a DiaPhuongQuery built from code and type,
        // and a different mapper and handlers.
        this.disposables.clear();
        if (HealthRequests.instance == null) {
            HealthRequests.instance = new HealthRequests();
        }
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.HEALTH_CHECK_SERVICE)
                .map(new DiaPhuongQuery(2, code, type))
                .map(new ResponseMapper(5))
                .subscribeOn(BackgroundSchedulers.worker)
                .observeOn(AndroidSchedulers.mainThread());
        app.dispatch2.CallbackDispatcher onSuccess = new app.dispatch2.CallbackDispatcher(this, 5);
        ActionHandler onError = new ActionHandler(this, 27);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        request.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final DiaPhuongKSK getDiaPhuong() {
        return diaPhuong;
    }

    @Override
    public final void loadHealthChecks(String code, String fromDate, String toDate) {
        this.disposables.clear();
        if (HealthRequests.instance == null) {
            HealthRequests.instance = new HealthRequests();
        }
        ApiSingle request = ServiceFactory.forService(ModuleServiceType.HEALTH_CHECK_SERVICE)
                .map(new ExamRequestQuery(code, fromDate, toDate, 1))
                .subscribeOn(BackgroundSchedulers.worker)
                .observeOn(AndroidSchedulers.mainThread());
        // Every attached HealthCheckListCallback gets the list; a missing object reaches them as null.
        ThrowingConsumer onSuccess = response -> {
            ListResponse list = (ListResponse) ((BaseResponse) response).getObject();
            java.util.ArrayList data = list != null ? list.getData() : null;
            // Every fragment currently held by the host's fragment manager is checked, so more
            // than one screen can receive the same list.
            for (Fragment fragment : ((HospitalActivity) view).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HealthCheckListCallback) {
                    ((HealthCheckListCallback) fragment).showHealthChecks(data);
                }
            }
        };
        ResultDispatcher onError = new ResultDispatcher(this, 3);
        ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
        request.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final BenhVienKSK getBenhVien() {
        return this.benhVien;
    }

    @Override
    public void start() {
    }
}
