/*
 * Shows one catalog list used to fill a field of the patient profile being added, reusing the
 * presenter of the host AddHoSoActivity. onResume reads selectionStep, shows a loader, asks the
 * presenter for the matching catalog and sets the title. The presenter answers through a
 * CatalogListener callback, which converts its model list into Catalog rows (id, name, empty third
 * value) and hands them to the adapter. A tapped row is stored by ActionClickListener, which
 * either closes the picker or changes selectionStep to walk from a province or district on to its
 * wards.
 */
package app.alnomex;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.PhuongXa;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.QuocTich;
import com.briveren.it3.ralvaza.data.model.patient.AddPatientParam;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class AddressPickerFragment extends BaseFragment implements CatalogListener, BaseActivity.BackPressedListener, CatalogAdapter.CatalogSelectListener {

    public TextView titleView;
    public ListView listView;
    public MaterialEditText searchEdit;
    // Which catalog is being picked (0-9), see onResume
    public int selectionStep;
    public AddPatientParam patientParam;
    public CatalogAdapter catalogAdapter;
    public AddHoSoPresenter presenter;

    @Override
    public final void onViewReady() {

        // Takes the activity's presenter when none is set, so rows stored through it by
        // ActionClickListener land in the AddPatientParam and HoSoCaNhan of the presenter the
        // activity holds; start() runs on each view setup.
        if (presenter == null && getActivity() != null)
            presenter = ((AddHoSoActivity) getActivity()).presenter;

        presenter.start();
        // The adapter starts empty and is filled only by the callbacks below; this fragment is
        // passed as its CatalogSelectListener, which ActionClickListener casts back.
        catalogAdapter = new CatalogAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(catalogAdapter);
        setLoaderState2(1, listView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reloads the list for the current
        // step; the loader stays until a callback or onNetworkError changes its state.
        String progressText = getResources().getString(R.string.dang_tai_du_lieu);
        showLoader2(listView, progressText);

        int t;
        switch (selectionStep) {
            case 0:
                presenter.loadAlternateCatalog();
                t = R.string.quan_he;
                break;
            case 1:
                presenter.refreshCatalogs();
                t = R.string.dan_toc;
                break;
            case 2:
                presenter.loadNationalities();
                t = R.string.quoc_tich;
                break;
            case 3:
                presenter.loadJobs();
                t = R.string.nghe_nghiep;
                break;
            case 4: // TinhThuongTru
                presenter.fetchProvinces();
                t = R.string.tinhthanh;
                break;
            case 5: // QuanThuongTru
                // District and ward requests are keyed by ids already stored in patientParam:
                // steps 5 and 6 read the permanent-address province id, and steps 8 and 9 read the
                // province id.
                presenter.loadDistricts(patientParam.getIdTinhThuongTru());
                t = R.string.quanhuyen;
                break;
            case 6: // PhuongThuongTru
                presenter.fetchWards(patientParam.getIdTinhThuongTru());
                t = R.string.phuongxa;
                break;
            case 7: // ProvinceId
                presenter.loadProvinces();
                t = R.string.tinhthanh;
                break;
            case 8: // DistrictId
                presenter.loadDistricts(patientParam.getProvinceId());
                t = R.string.quanhuyen;
                break;
            case 9: // PhuongId
                presenter.fetchWards(patientParam.getProvinceId());
                t = R.string.phuongxa;
                break;
            // An unknown step returns before the title is set, with the loader showing and no
            // request made.
            default:
                return;
        }
        titleView.setText(t);
    }

    public final void popBackStack() {
        // Does nothing when detached; otherwise pops the top entry of the activity's support
        // FragmentManager back stack, which closes this picker when it is on top.
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.popBackStack();
        }
    }

    @Override
    public final void onCatalogsRefreshed(ArrayList<Catalog> catalogs) {
        // Each result callback sets the loader state to 1 and then replaces the rows; a null list
        // keeps the previous rows.
        setLoaderState2(1, null);
        if (catalogs != null)
            catalogAdapter.updateCatalogs(catalogs);
    }

    @Override
    public final void onCatalogsLoaded(ArrayList<Catalog> catalogs) {
        setLoaderState2(1, null);
        if (catalogs != null)
            catalogAdapter.updateCatalogs(catalogs);
    }

    @Override
    public final void onJobsLoaded(ArrayList<Catalog> jobs) {
        setLoaderState2(1, null);
        if (jobs != null)
            catalogAdapter.updateCatalogs(jobs);
    }

    @Override
    public final void onNationalitiesLoaded(ArrayList<QuocTich> list) {
        // Unlike the other callbacks, this one passes listView to the loader call; nationality
        // codes become ids and names become labels.
        setLoaderState2(1, listView);
        if (list != null) {
            ArrayList<Catalog> nationalities = new ArrayList<>();
            for (QuocTich quocTich : list)
                nationalities.add(new Catalog(quocTich.getQuoctich(), quocTich.getTenquoctich(), ""));
            catalogAdapter.updateCatalogs(nationalities);
        }
    }

    @Override
    public final void onProvincesLoaded(ArrayList<Province> provinces) {
        setLoaderState2(1, null);
        if (provinces != null) {
            ArrayList<Catalog> catalogs = new ArrayList<>();
            for (Province province : provinces)
                catalogs.add(new Catalog(province.getTinhThanhId(), province.getTenTinh(), ""));
            catalogAdapter.updateCatalogs(catalogs);
        }
    }

    @Override
    public final void onDistrictsLoaded(ArrayList<District> list) {
        setLoaderState2(1, null);
        if (list != null) {
            ArrayList<Catalog> catalogs = new ArrayList<>();
            for (District district : list)
                catalogs.add(new Catalog(district.getMaQuan(), district.getTenQuanHuyen(), ""));
            catalogAdapter.updateCatalogs(catalogs);
        }
    }

    @Override
    public final void onWardsLoaded(ArrayList<PhuongXa> list) {
        setLoaderState2(1, null);
        if (list != null) {
            ArrayList<Catalog> catalogs = new ArrayList<>();
            for (PhuongXa phuongXa : list)
                catalogs.add(new Catalog(phuongXa.getMaPhuongXa(), phuongXa.getTenPhuongXa(), ""));
            catalogAdapter.updateCatalogs(catalogs);
        }
    }

    @Override
    public final void onProvincesFetched(ArrayList<Province> provinces) {
        setLoaderState2(1, null);
        if (provinces != null) {
            ArrayList<Catalog> catalogs = new ArrayList<>();
            for (Province province : provinces)
                catalogs.add(new Catalog(province.getTinhThanhId(), province.getTenTinh(), ""));
            catalogAdapter.updateCatalogs(catalogs);
        }
    }

    @Override
    public final void onWardsFetched(ArrayList<PhuongXa> list) {
        setLoaderState2(1, null);
        if (list != null) {
            ArrayList<Catalog> catalogs = new ArrayList<>();
            for (PhuongXa phuongXa : list)
                catalogs.add(new Catalog(phuongXa.getMaPhuongXa(), phuongXa.getTenPhuongXa(), ""));
            catalogAdapter.updateCatalogs(catalogs);
        }
    }

    @Override
    public final void onNetworkError(Constants.NetworkError networkError) {
        // On failure the list is emptied and the loader state set to 2 before BaseFragment handles
        // the error, with false as its second argument.
        setLoaderState2(2, null);
        catalogAdapter.updateCatalogs(new ArrayList<>());
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onBackPressed() {
        // Back leaves the picker whatever the step; values stored by earlier taps stay in place.
        popBackStack();
    }
}
