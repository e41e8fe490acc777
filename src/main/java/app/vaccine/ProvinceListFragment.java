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
import app.base.BaseFragment2;
import app.callbacks3.FactoryDispatcher;
import app.callbacks3.TaskDispatcher2;
import app.kyc.registry.ProviderRegistry;
import app.listeners.PresenterCallback;
import app.network.RequestPreparer;
import app.observers.PresenterErrorCallback;
import app.util.errors.ServiceFactory;

/**
 * Lists provinces, requesting them from the catalog service on every resume. Back resets the
 * province and vaccine selection.
 */
@SuppressLint("NonConstantResourceId")
public class ProvinceListFragment extends BaseFragment2 implements ProvinceCallback, ProvinceAdapter.OnProvinceClickListener, BaseActivity.BackPressedListener {
    public TextView titleView;
    public ListView listView;
    public MaterialEditText searchInput;

    public VaccineRegistrationPresenter controller;
    public ProvinceAdapter adapter;
    public VaccineRegistrationActivity activity10;

    @Override
    public final void onViewReady() {
        if (activity != null) {
            // Assumes the host is a VaccineRegistrationActivity; controller comes from its
            // presenter.
            activity10 = (VaccineRegistrationActivity) activity;
            controller = activity10.presenter;
        }
        // The adapter starts empty; rows arrive through onProvincesLoaded.
        adapter = new ProvinceAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(adapter);
        setLoaderState2(1, listView);
    }

    @Override
    public final void onBackPressed() {
        // Returns to homePage with both selectedProvince and selectedVaccine left null.
        controller.selectedProvince = null;
        activity10.currentPage = activity10.homePage;
        activity10.showCurrentPage();
        controller.selectedProvince = null;
        controller.selectedVaccine = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both the title and the request run on each resume, so coming back to this fragment
        // reloads the list.
        titleView.setText(R.string.tinhthanh);
        String waitingMsg = getResources().getString(R.string.dang_tai_du_lieu);
        showLoader2(listView, waitingMsg);
        // Request the province list; the presenter receives the result or the error
        VaccineRegistrationPresenter presenter = controller;
        RequestPreparer.prepare();
        ProviderRegistry.getInstance();
        wo.l_2 request = ServiceFactory.getService(ModuleServiceType.CATALOG_SERVICE).d(new TaskDispatcher2(5)).j(gp.a_2.a).g(oo.a_2.a());
        FactoryDispatcher resultMapper = new FactoryDispatcher(29);
        no.c_2 single = new wo.d_2<>(request, resultMapper);
        // The presenter gets the result or the error; the loader shown above stays until one of
        // them arrives.
        PresenterCallback resultCallback = new PresenterCallback(presenter, 11);
        PresenterErrorCallback errorCallback = new PresenterErrorCallback(presenter, 11);
        bp.a_2 observer = new bp.a_2<>(resultCallback, errorCallback);
        single.h(observer);
        presenter.disposables.b(observer);
    }

    @Override
    public final void onProvincesLoaded(ArrayList<TinhThanhVaccine> provinces) {
        // The loader ends even when the result is empty.
        setLoaderState2(1, listView);
        // A null or empty result leaves the current rows in place.
        if (provinces != null && provinces.size() > 0) {
            // items is replaced by the new provinces.
            adapter.items.clear();
            adapter.items.addAll(provinces);
            adapter.allItems.addAll(adapter.items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(Constants.NetworkError err) {
        // Ends the loader in its error state before reporting the failure.
        setLoaderState2(2, listView);
        handleNetworkError2(err, false);
    }
}
