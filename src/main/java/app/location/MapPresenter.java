/*
 * Runs the map screen's three queries and returns their results to the view through callback
 * objects. The view is held as a LocationPresenter but cast to LocationMapFragment wherever it is
 * used, so it must be that fragment. Each query method shows loading first, subscribes a
 * CallbackSingleObserver built from two callback objects, and keeps that observer in one shared
 * DisposableBag that dispose() releases.
 */
package app.location;

import accountlink.CallbackDispatcher;
import app.callback2.DispatchCallback;
import app.callback2.LocationListHandler;
import app.callbacks3.ActionDispatcher;
import app.callbacks3.ActionHandler2;
import app.callbacks3.MultiCallback;
import app.callbacks3.ResponseMapper;
import app.callbacks3.UiCallbackHandler;
import app.data.calls.GalbeMexRequestBuilder;
import app.data.calls.NearbyPlaceCall;
import app.data.calls.SearchPlaceCall;
import app.util.errors.ServiceFactory;
import com.briveren.it3.ralvaza.data.model.map.LocationPaging;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import app.rx.internal.CallbackSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import reactive.ApiSingle;
import reactive.disposable.DisposableBag;

/**
 * Every query follows the same order: disposables.clear(), show loading, build the call, subscribe,
 * then register the observer with disposables.b so that dispose() reaches it.
 */
public final class MapPresenter implements LocationListener {
    /**
     * Shared by all query methods; each query calls clear() on it before adding its own observer.
     */
    public final DisposableBag disposables;
    public final LocationPresenter view;

    @Override
    public final void moveCamera(double d8, double d9, double d10) {
        this.disposables.clear();
        LocationMapFragment locationMapFragment = (LocationMapFragment) this.view;
        locationMapFragment.showLoading(true);
        GalbeMexRequestBuilder.getInstance();
        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so the callbacks can touch views.
        ApiSingle single = GalbeMexRequestBuilder.buildGalbeMexRequest(d8, d9, d10, 0, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(new CallbackDispatcher(this, 12), new MultiCallback(this, 12));
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    public MapPresenter(LocationPresenter locationPresenter) {
        this.view = locationPresenter;
        ((LocationMapFragment) locationPresenter).onResult(this);
        // The bag is created only after onResult has handed this presenter to the fragment, so
        // nothing reached from onResult may start a query.
        this.disposables = new DisposableBag();
    }

    @Override
    public final void addMarker(double lat, double lon, String locationName) {
        this.disposables.clear();
        ((LocationMapFragment) this.view).showLoading(true);
        GalbeMexRequestBuilder.getInstance();
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.MAP_SERVICE).flatMap(new SearchPlaceCall(lat, lon, locationName)).flatMap(new ResponseMapper(14)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(new UiCallbackHandler(this, 14), new ActionDispatcher(this, 13));
        single.subscribe(observer);
        // The fragment receives a freshly constructed LocationPaging right after subscribing,
        // before any response can arrive.
        LocationPresenter locationPresenter = this.view;
        LocationPaging locationPaging = new LocationPaging();
        ((LocationMapFragment) locationPresenter).showPagingResults(locationPaging);
        this.disposables.add(observer);
    }

    @Override
    public final void showLocation(double lat, double lon, String locationName) {
        this.disposables.clear();
        ((LocationMapFragment) this.view).showLoading(true);
        GalbeMexRequestBuilder.getInstance();
        // locationName is passed unchanged both to NearbyPlaceCall and to LocationListHandler, so
        // the result handler sees the same value the request was built with.
        ApiSingle single = ServiceFactory.forService(ModuleServiceType.MAP_SERVICE).flatMap(new NearbyPlaceCall(lat, lon, locationName)).flatMap(new ActionHandler2(7)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CallbackSingleObserver observer = new CallbackSingleObserver<>(new LocationListHandler(this, locationName, 2), new DispatchCallback(this, 11));
        single.subscribe(observer);
        this.disposables.add(observer);
    }

    @Override
    public final void start() {
    }

    @Override
    public final void dispose() {
        this.disposables.dispose();
    }
}
