/*
 * Drives the search form. start, through start2, asks the catalog service for provinces, and
 * loadHospitals asks for the hospitals of one province code. Both requests mark ApiSession, run on
 * the io scheduler and deliver on the main thread. Their ConsumerObserver handlers reach the view
 * only while view.isActive() holds. Each observer goes into one DisposableBag, so dispose() stops
 * every pending request at once.
 */
package app.search;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.observers.ConsumerObserver;
import app.session.ApiSession;
import app.util.errors.ApiErrors;
import app.util.errors.ServiceFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import reactive.disposable.DisposableBag;

/**
 * The search form's presenter: loads the provinces, then the hospitals of the chosen province,
 * from the catalog service, and hands them to the view while it is active.
 */
public final class SearchPresenterImpl implements SearchPresenter {
    public final SearchView view;
    public final DisposableBag disposables = new DisposableBag();

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
        // Hands this presenter to the view during construction, so the view holds it before start
        // is called.
        view.onResult(this);
    }

    @Override
    public void start() {
        start2();
    }

    /**
     * Loads the provinces.
     */
    @Override
    public void start2() {
        ApiSession.prepare();
        ConsumerObserver<Object> observer = new ConsumerObserver<>(response -> {
            if (view.isActive()) {
                // Casts the response to BaseResponse, then its getObject() to ListResponse, and
                // passes getData() to the view. A response of any other shape fails here with
                // ClassCastException.
                view.showProvinces(((ListResponse) ((BaseResponse) response).getObject()).getData());
            }
        }, this::showError);
        // flatMap turns the emitted service into the province request. subscribeOn runs the call
        // on io, and observeOn brings results back to the main thread, where the view calls
        // happen.
        ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(service -> ((CatalogService) service).province(""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Repeated calls keep adding observers here until dispose() clears them all.
        disposables.add(observer);
    }

    @Override
    public void loadHospitals(String provinceCode) {
        ApiSession.prepare();
        ConsumerObserver<Object> observer = new ConsumerObserver<>(response -> {
            if (view.isActive()) {
                view.showHospitals(((ListResponse) ((BaseResponse) response).getObject()).getData());
            }
        }, this::showError);
        // Same chain as the province load, except getDmBenhVien receives the chosen province code.
        ServiceFactory.forService(ModuleServiceType.CATALOG_SERVICE)
                .flatMap(service -> ((CatalogService) service).getDmBenhVien(provinceCode, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Shared error path of both loads: the stack trace is always printed, and ApiErrors turns the
     * throwable into the view's message only when the view is active.
     */
    private void showError(Throwable error) {
        error.printStackTrace();
        if (view.isActive()) {
            view.showError(ApiErrors.getNetworkError(error));
        }
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }
}
