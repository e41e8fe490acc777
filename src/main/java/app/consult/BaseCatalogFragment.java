/*
 * Lists provinces as catalog entries and lets the user pick one as the consultation filter. In
 * onResume it shows a loader and asks the presenter for provinces, using one of two requests
 * chosen by flow. The ProvinceListener callbacks then end the loader, either by filling the
 * adapter or by reporting the error. A click stores the chosen catalog in the presenter and
 * switches the host to the tab for the flow. Back, and the subclass's back button, return to the
 * search results with the fragment's saved search state.
 */
package app.consult;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking5.CatalogAdapter;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.Province;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class BaseCatalogFragment extends BaseFragment implements ProvinceListener,
        CatalogAdapter.OnCatalogClickListener, BaseActivity.BackPressedListener {

    public TextView tvTitle;
    public ListView listView;
    public MaterialEditText searchEdit;
    public CatalogAdapter adapter;
    public ConsultationActivity host;
    public ConsultationPresenter presenter;
    public String flow;
    public String searchText = "";
    public ArrayList<BacSyTuVan> selectedDoctors = new ArrayList<>();
    public ArrayList<BenhVienTuVan> selectedHospitals = new ArrayList<>();

    /**
     * Runs before any provinces arrive, so the list starts with an empty adapter.
     * onProvincesLoaded later fills it through replaceItems.
     */
    @Override
    public final void onViewReady() {
        if (activity != null) {
            host = ((ConsultationActivity) activity);
            presenter = host.presenter;
        }

        tvTitle.setText(R.string.tinhthanh);

        adapter = new CatalogAdapter(context, new ArrayList<>(), this);

        listView.setAdapter(adapter);

    }

    public final void sendResult() {
        // The flow string passed on is chosen again from flow. Any value other than
        // "LUONG_TU_CO_SO_Y_TE" is sent as "LUONG_TU_BAC_SY".
        if (flow.equals("LUONG_TU_CO_SO_Y_TE")) {
            host.showSearchResults("LUONG_TU_CO_SO_Y_TE",
                    searchText, selectedHospitals, selectedDoctors);
        } else {
            host.showSearchResults("LUONG_TU_BAC_SY",
                    searchText, selectedHospitals, selectedDoctors);
        }

    }

    @Override
    public final void onCatalogClick(Catalog catalog) {
        presenter.showCatalog(catalog);
        // The tab index is set on the static field before showCurrentTab reads it. The hospital
        // flow maps to 2 and every other flow maps to 1.
        ConsultationActivity.currentTab = (flow.equals("LUONG_TU_CO_SO_Y_TE")) ? 2 : 1;
        host.showCurrentTab();
    }

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        // Both failure callbacks set loader state 2 with no view. This replaces the loader shown
        // in onResume.
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onError(String str) {
        setLoaderState2(2, null);
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onProvincesLoaded(ArrayList<Province> provinces) {
        // The loader ends before the list is checked. So a null or empty list still ends the
        // loader, but it leaves the adapter's old items in place.
        setLoaderState2(1, listView);
        if (provinces != null && provinces.size() > 0) {
            ArrayList<Catalog> catalogs = new ArrayList<>();
            // A leading "Tất cả" row with an empty id is always added. For example, two provinces
            // give three rows, and "Tất cả" is at position 0.
            catalogs.add(new Catalog("", "Tất cả", ""));
            for (Province provinceElement : provinces) {
                catalogs.add(new Catalog(provinceElement.getTinhThanhId(),
                        provinceElement.getTenTinh(), ""));
            }
            adapter.replaceItems(catalogs);
        }
    }

    @Override
    public final void onBackPressed() {
        sendResult();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The loader is shown again on every resume. This means each return to the fragment
        // reloads the provinces.
        showLoader2(listView, getResources().getString(R.string.dang_tai_du_lieu));

        // The hospital flow uses refreshCatalog, which goes through CatalogRequestBuilder. Other
        // flows use loadCatalog, which goes through SupportRequestBuilder.
        if (flow.equals("LUONG_TU_CO_SO_Y_TE")) {
            presenter.refreshCatalog();
        } else {
            presenter.loadCatalog();
        }

    }
}
