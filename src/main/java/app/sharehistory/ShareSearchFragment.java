/*
 * A pick list of patient profiles backed by a CatalogAdapter. When the view is ready it takes the
 * presenter from the parent ShareTabsFragment and attaches an empty adapter. On every resume it
 * shows the loader, takes the presenter from the host activity again, and asks it for profiles of
 * kind 1 or 0 depending on tabFocused. The presenter answers through showSharedProfiles,
 * showMessage or onError. A click hands the chosen entry back to the presenter before the screen
 * is popped.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.HoSoChiaSeLichSuKham;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking5.CatalogAdapter;

@SuppressLint("NonConstantResourceId")
public class ShareSearchFragment extends BaseFragment implements SharedProfileListener, BaseActivity.BackPressedListener, CatalogAdapter.OnCatalogClickListener {

    public TextView titleText;
    public ListView listView;
    public MaterialEditText searchInput;
    public CatalogAdapter adapter;
    public boolean tabFocused = false;

    public BrilaTorPresenter presenter;

    @Override
    public final void onViewReady() {
        if(activity != null) {
            PatientDetailActivity dashboard = (PatientDetailActivity) activity;
        }
        // getParentFragment is null when this fragment is not nested, and then the presenter stays
        // unset until onResume; a non-null parent must be a ShareTabsFragment or the cast throws.
        ShareTabsFragment dashboard = (ShareTabsFragment) getParentFragment();
        if(dashboard != null) {
            presenter = dashboard.presenter;
        }
        adapter = new CatalogAdapter(context, new ArrayList<Catalog>(), this);
        listView.setAdapter(adapter);
        setLoaderState2(1, listView);
    }

    @Override
    public final void onResume() {
        super.onResume();

        String text = getResources().getString(R.string.dang_tai_du_lieu);
        showLoader2(listView, text);
        titleText.setText(R.string.title_fragment_info_page);

        // When an activity is set, its presenter replaces the one taken from the parent.
        if (activity != null) {
            PatientDetailActivity dashboard = (PatientDetailActivity) activity;
            presenter = dashboard.presenter;
        }

        if(tabFocused) {
            presenter.loadHoSo(1);
        }
        else {
            presenter.loadHoSo(0);
        }
    }

    @Override
    public final void onCatalogClick(Catalog item) {
        if(!tabFocused) {
            presenter.setRecordCatalog(item);
        }
        else {
            presenter.setSharedCatalog(item);
        }
        activity.getSupportFragmentManager().popBackStack();

    }
    @Override
    public final void showMessage(String message) {
        setLoaderState2(2, null);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showSharedProfiles(ArrayList<HoSoChiaSeLichSuKham> result) {
        setLoaderState2(1, listView);
        ArrayList<Catalog> itemCatalogs = new ArrayList<>();
        // The first entry always has id "-1" and comes ahead of any profile; a null or empty
        // result leaves it as the only item. For example, two profiles give three entries,
        // labelled "Name (Relation)" when tabFocused is false and only the name when it is true.
        itemCatalogs.add(new Catalog("-1","Tất cả",""));
        if (result != null){
            if (result.size() > 0) {
                for (HoSoChiaSeLichSuKham item : result){
                    if (!tabFocused){
                        itemCatalogs.add(new Catalog(item.getIdBenhNhan().toString(), item.getHoTen() + " (" + item.getQuanHe() + ")",""));
                    }
                    else {
                        itemCatalogs.add(new Catalog(item.getIdBenhNhan().toString(), item.getHoTen(),""));
                    }
                }
            }
        }
        adapter.replaceItems(itemCatalogs);
    }

    @Override
    public final void onBackPressed() {
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onError(Constants.NetworkError errorType) {
        // On an error the list's loader goes to state 2 before the base class handles the network
        // error.
        setLoaderState2(2, listView);
        handleNetworkError2(errorType, false);
    }
}
