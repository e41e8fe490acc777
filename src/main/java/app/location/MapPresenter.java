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

/**
 * Every query follows the same order: disposables.e(), show loading, build the call, subscribe,
 * then register the observer with disposables.b so that dispose() reaches it.
 */
public final class MapPresenter implements LocationListener {
    public final po.a_2 disposables;
    public final LocationPresenter view;

    @Override
    public final void moveCamera(double d8, double d9, double d10) {
        this.disposables.e();
        LocationMapFragment locationMapFragment = (LocationMapFragment) this.view;
        locationMapFragment.showLoading(true);
        GalbeMexRequestBuilder.getInstance();
        // Requests the first page (0) with an empty string argument, at the given camera
        // coordinates and zoom.
        no.c_2 single = GalbeMexRequestBuilder.loadNearbyHospitals(d8, d9, d10, 0, "").j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(new CallbackDispatcher(this, 12), new MultiCallback(this, 12));
        single.h(observer);
        this.disposables.b(observer);
    }

    public MapPresenter(LocationPresenter locationPresenter) {
        this.view = locationPresenter;
        ((LocationMapFragment) locationPresenter).onResult(this);
        // onResult receives this presenter before disposables is assigned. A query started from
        // inside onResult would therefore hit a null disposables.
        this.disposables = new po.a_2();
    }

    @Override
    public final void addMarker(double d8, double d9, String str) {
        this.disposables.e();
        ((LocationMapFragment) this.view).showLoading(true);
        GalbeMexRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.MAP_SERVICE).d(new SearchPlaceCall(d8, d9, str)).d(new ResponseMapper(14)).j(gp.a_2.a).g(oo.a_2.a());
        bp.a_2 observer = new bp.a_2<>(new UiCallbackHandler(this, 14), new ActionDispatcher(this, 13));
        single.h(observer);
        LocationPresenter locationPresenter = this.view;
        // An empty LocationPaging is handed to the view right after subscribing, before this call
        // returns.
        LocationPaging locationPaging = new LocationPaging();
        ((LocationMapFragment) locationPresenter).showPagingResults(locationPaging);
        this.disposables.b(observer);
    }

    @Override
    public final void showLocation(double d8, double d9, String str) {
        this.disposables.e();
        ((LocationMapFragment) this.view).showLoading(true);
        GalbeMexRequestBuilder.getInstance();
        no.c_2 single = ServiceFactory.forService(ModuleServiceType.MAP_SERVICE).d(new NearbyPlaceCall(d8, d9, str)).d(new ActionHandler2(7)).j(gp.a_2.a).g(oo.a_2.a());
        // The requested type string is passed to the success handler along with the results.
        bp.a_2 observer = new bp.a_2<>(new LocationListHandler(this, str, 2), new DispatchCallback(this, 11));
        single.h(observer);
        this.disposables.b(observer);
    }

    @Override
    public final void dispose() {
        this.disposables.dispose();
    }
}
