/*
 * Presenter that runs hospital searches in the background and hands results back on the main
 * thread, keeping the latest subscription in a DisposableBag so a new search or clearResults drops
 * the previous one.
 */
package app.galbemex;

import app.callbacks3.ActionHandler2;
import app.callbacks3.CallbackDispatcher2;
import app.data.calls.GalbeMexRequestBuilder;

import app.rx.internal.CallbackSingleObserver;

import reactive.ApiSingle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import disposables.DisposableBag;

public final class HospitalListPresenter implements HospitalListView {
    public final HospitalListPresenterView view;
    public final DisposableBag disposables;

    @Override
    public final void fetchHospitals(Double latitude, Double longitude, String keyword) {
        // Clearing first means only the newest request can deliver results.
        this.disposables.clear();
        // Coordinates may be null for a keyword-only search; the other two arguments are fixed.
        ApiSingle service = GalbeMexRequestBuilder.getInstance().buildGalbeMexRequest(latitude, longitude, 0.0, 1, keyword);

        ApiSingle token = service.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        CallbackDispatcher2 consumer = new CallbackDispatcher2(this, 19);
        ActionHandler2 action = new ActionHandler2(16);

        CallbackSingleObserver observer = new CallbackSingleObserver<>(consumer, action);
        token.subscribe(observer);

        this.disposables.add(observer);
    }

    public HospitalListPresenter(HospitalListPresenterView view) {
        this.view = view;
        ((GalbeMexFragment) view).onResult(this);
        this.disposables = new DisposableBag();
    }

    @Override
    public final void start() {
    }

    @Override
    public final void clearResults() {
        this.disposables.clear();
    }
}
