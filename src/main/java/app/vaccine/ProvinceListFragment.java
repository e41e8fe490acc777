/*
 * Shows the provinces offered for vaccination and lets the user go back to the booking step.
 * onViewReady takes the presenter from the host activity and attaches an empty adapter. Each
 * onResume shows a loader and starts a catalog request. Its result and error go to a
 * ResultDispatcher and a CallbackDispatcher built around the presenter. The ProvinceCallback
 * methods onProvincesLoaded and onError then fill the adapter or switch the loader to its error
 * state.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.TinhThanhVaccine;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.TaskDispatcher2;
import app.kyc.registry.ProviderRegistry;
import app.clinic.ResultDispatcher;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.observers.ConsumerObserver;
import reactive.ApiObservable;
import reactive.ApiSingle;
import reactive.MappedObservable;

@SuppressLint("NonConstantResourceId")
public class ProvinceListFragment extends BaseFragment implements ProvinceCallback, ProvinceAdapter.OnProvinceClickListener, BaseActivity.BackPressedListener {
    public TextView titleView;
    public ListView listView;
    public MaterialEditText searchInput;

    public VaccineRegistrationPresenter controller;
    public ProvinceAdapter adapter;
    public VaccineRegistrationActivity activity10;

    @Override
    public final void onViewReady() {
        if (activity != null) {
            activity10 = (VaccineRegistrationActivity) activity;
            controller = activity10.presenter;
        }
        adapter = new ProvinceAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(adapter);
        // Uses state 1, the same state onProvincesLoaded sets after data arrives.
        setLoaderState2(1, listView);
    }

    @Override
    public final void onBackPressed() {
        // Returns to bookingStep2Page with both selectedProvince and selectedVaccine left null.
        controller.selectedProvince = null;
        activity10.currentPage = activity10.bookingStep2Page;
        activity10.showCurrentPage();
        // selectedProvince is cleared both before and after showCurrentPage, so it ends up null
        // even if showing the page sets it.
        controller.selectedProvince = null;
        controller.selectedVaccine = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        titleView.setText(R.string.tinhthanh);
        String waitingMsg = getResources().getString(R.string.dang_tai_du_lieu);
        showLoader2(listView, waitingMsg);
        // Request the province list; the presenter receives the result or the error
        VaccineRegistrationPresenter presenter = controller;
        // ApiSession.prepare and ProviderRegistry.getInstance run before the service is obtained;
        // their return values are not used.
        ApiSession.prepare();
        ProviderRegistry.getInstance();
        // subscribeOn(Schedulers.io) keeps the network work off the main thread, and observeOn
        // delivers results back on it so the callbacks can touch views.
        ApiObservable request = ServiceFactory.getService(ModuleServiceType.CATALOG_SERVICE).flatMap(new FactoryDispatcher(5)).flatMap(new TaskDispatcher2(5)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        FactoryDispatcher resultMapper = new FactoryDispatcher(29);
        // The mapper built with 29 turns the stream into an ApiSingle before it is subscribed.
        ApiSingle single = new MappedObservable<>(request, resultMapper);
        ResultDispatcher resultCallback = new ResultDispatcher(presenter, 11);
        app.sharehistory.CallbackDispatcher errorCallback = new app.sharehistory.CallbackDispatcher(presenter, 11);
        ConsumerObserver observer = new ConsumerObserver<>(resultCallback, errorCallback);
        single.subscribe(observer);
        // Each onResume adds a new observer to the presenter's disposables, so the presenter can
        // dispose of all of them.
        presenter.disposables.add(observer);
    }

    @Override
    public final void onProvincesLoaded(ArrayList<TinhThanhVaccine> provinces) {
        setLoaderState2(1, listView);
        // A null or empty list still hides the loader but leaves the rows already shown in place.
        if (provinces != null && provinces.size() > 0) {
            adapter.provinces.clear();
            adapter.provinces.addAll(provinces);
            // allProvinces is cleared before it is refilled, so after each load here it matches
            // provinces.
            adapter.allProvinces.clear();
            adapter.allProvinces.addAll(adapter.provinces);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(Constants.NetworkError err) {
        // Uses state 2 on failure, where the success path uses 1.
        setLoaderState2(2, listView);
        handleNetworkError2(err, false);
    }
}
