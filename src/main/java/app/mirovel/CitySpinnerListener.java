/*
 * When a province is picked in MiroVelFragment's spinner, it stores the province as the fragment's
 * selectedCity, shows the loader and starts a catalog request keyed by that province's id and "2".
 * The request runs on the IO scheduler and delivers on the main thread to handlers built around
 * the fragment's BookingPresenter. The subscription is then added to the presenter's disposables.
 */
package app.mirovel;

import android.view.View;
import android.widget.AdapterView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import app.callbacks2.ResponseHandler;
import app.alnomex.DeviceRemoveHandler;
import app.iot.DispatchCallback;
import app.data.calls.CatalogRequestBuilder;
import app.session.ApiSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.observers.ConsumerObserver;
import reactive.ApiObservable;
import reactive.ApiSingle;
import reactive.MappedObservable;

/**
 * Reacts to a province choice in MiroVelFragment by loading the catalog for that province.
 */
public final class CitySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MiroVelFragment owner;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes owner.cities, which is the same list instance given to the spinner
        // in onViewReady. A null entry leaves selectedCity, the loader and the error text
        // untouched.
        Catalog item = this.owner.cities.get(position);
        if (item != null) {
            this.owner.selectedCity = item;
            MiroVelFragment miroVelFragment = this.owner;
            miroVelFragment.showLoader2(miroVelFragment.loadingContainer, miroVelFragment.getString(R.string.dang_tai_du_lieu));
            BookingPresenter bookingPresenter = this.owner.presenter;
            String id2 = this.owner.selectedCity.getId();
            ApiSession.prepare();
            CatalogRequestBuilder.getInstance();
            ApiObservable g = CatalogRequestBuilder.loadByKeys(id2, "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            DeviceRemoveHandler handler = new DeviceRemoveHandler(9);
            ApiSingle mappedObservable = new MappedObservable<>(g, handler);
            DispatchCallback dispatchCallback = new DispatchCallback(bookingPresenter, 10);
            ResponseHandler responseHandler = new ResponseHandler(bookingPresenter, 18);
            ConsumerObserver consumerObserver = new ConsumerObserver<>(dispatchCallback, responseHandler);
            // Subscribe first, then add the observer to the presenter's disposables so that it is
            // held with the presenter's other subscriptions.
            mappedObservable.subscribe(consumerObserver);
            bookingPresenter.disposables.add(consumerObserver);
            // Clears the "no province" error that onNextClicked or goToHospitalSelect may have set
            // earlier.
            this.owner.citySpinner.setErrorText(null);
        }
    }

    /**
     * Selecting nothing keeps the previous selectedCity.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    public CitySpinnerListener(MiroVelFragment fragment) {
        this.owner = fragment;
    }
}
