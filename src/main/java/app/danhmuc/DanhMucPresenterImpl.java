/*
 * Presenter that builds reactive requests running on BackgroundScheduler.DEFAULT and delivering on
 * the Android main thread, with success and error dispatchers that are given this presenter. Each
 * subscribed observer goes into one DisposableBag created in the constructor, so dispose reaches
 * every load started so far. The remaining members only store the search query, selected id and
 * link parameter, while start and setType do nothing.
 */
package app.danhmuc;

import com.briveren.it3.ralvaza.data.model.catalog.YeuCauHoTro;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

import app.data.calls.SupportRequestBuilder;
import app.util.errors.ServiceFactory;

import app.session.ApiSession;

import app.observers.ConsumerObserver;

import app.inputcontent.DispatchCallback;

import reactive.ApiSingle;

import app.rx.disposable.DisposableBag;

import app.background.BackgroundScheduler;

import app.callbacks3.ActionDispatcher2;
import app.callbacks3.CallbackDispatcher;
import app.callbacks3.DismissAction;
import app.callbacks3.TaskDispatcher;

import app.clinic.ResultDispatcher;

import reactive.ApiObservable;
import reactive.MappedObservable;

public final class DanhMucPresenterImpl implements DanhMucPresenter {

    public DanhMucView view;

    public DisposableBag disposables;
    /**
     * Both start as empty strings, so the getters return null only after a setter has stored null.
     */
    public String searchQuery = "";
    public String selectedId = "";
    /**
     * Starts as a fresh TuLienKetParam, so getLinkParam returns non-null unless setLinkParam is
     * given null.
     */
    public TuLienKetParam linkParam = new TuLienKetParam();

    @Override
    public void start() {

    }

    /**
     * view.onResult runs before disposables is assigned, so during that callback the bag is still
     * null and no load may be started from it.
     */
    public DanhMucPresenterImpl(DanhMucView view) {
        this.view = view;
        view.onResult(this);
        this.disposables = new DisposableBag();
        new ArrayList<>();
    }

    @Override
    public void setLinkParam(TuLienKetParam linkParam) {
        this.linkParam = linkParam;
    }

    @Override
    public TuLienKetParam getLinkParam() {
        return linkParam;
    }

    @Override
    public void loadDanhMucs() {

        // Both calls run before the request chain is built; their return values are not kept.
        ApiSession.prepare();

        SupportRequestBuilder.getInstance();

        // The QLHK_SERVICE source passes through two flatMap steps, is scheduled, and is then
        // wrapped in a MappedObservable before subscription, so the dispatchers receive the mapped
        // result.
        ApiObservable apiObservable = ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                .flatMap(new DismissAction(21))
                .flatMap(new TaskDispatcher(11))
                .runOn(BackgroundScheduler.DEFAULT)
                .deliverOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        DismissAction mapper = new DismissAction(28);
        ApiSingle loginObservable = new MappedObservable<>(apiObservable, mapper);

        // Success goes to CallbackDispatcher and failure to ActionDispatcher2, each holding this
        // presenter.
        CallbackDispatcher onAction = new CallbackDispatcher(this, 17);
        ActionDispatcher2 onError = new ActionDispatcher2(this, 25);

        ConsumerObserver observer = new ConsumerObserver<>(onAction, onError);
        loginObservable.subscribe(observer);

        // Adding the observer to the bag lets dispose, called from the activity's onDestroy,
        // cancel a load still in flight.
        disposables.add(observer);
    }

    @Override
    public void loadDmBenhVien(YeuCauHoTro yeuCauHoTro) {
        SupportRequestBuilder.getInstance();

        // Unlike loadDanhMucs there is no ApiSession.prepare and no mapping step; the request
        // comes straight from the YeuCauHoTro and results go to DispatchCallback and
        // ResultDispatcher.
        ApiSingle apiObservable = SupportRequestBuilder.buildSupportRequest(yeuCauHoTro)
                .runOn(BackgroundScheduler.DEFAULT)
                .deliverOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        DispatchCallback onAction = new DispatchCallback(this, 26);
        ResultDispatcher onError = new ResultDispatcher(this, 19);

        ConsumerObserver observer = new ConsumerObserver<>(onAction, onError);
        apiObservable.subscribe(observer);

        disposables.add(observer);
    }

    @Override
    public void dispose() {
        // Disposes every observer added by either load method since construction.
        disposables.dispose();
    }

    @Override
    public void setType(int type) {

    }

    @Override
    public void setSelectedId(String id) {
        selectedId = id;
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void setSearchQuery(String query) {
        searchQuery = query;
    }

    @Override
    public String getSelectedId() {
        return selectedId;
    }
}
