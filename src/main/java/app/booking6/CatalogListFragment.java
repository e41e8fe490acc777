/*
 * Shows one catalog of the registration flow as a list of rows and fills it from the presenter.
 * onViewReady takes the presenter from the hosting RegistrationActivity and attaches an empty
 * CatalogAdapter. On each resume, onResume shows a loader and, according to catalogType, sets the
 * title and asks the presenter for one catalog, passing codes already chosen in
 * presenter.examParam. The presenter answers through the show callbacks. Each callback turns its
 * model list into Catalog rows and replaces the adapter contents, or through showError on failure.
 * catalogType and the view fields must be set before onResume runs.
 */
package app.booking6;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSi;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienHIS;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.catalog.PhuongXa;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.ProvinceHIS;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauKham;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class CatalogListFragment extends BaseFragment
        implements HospitalListView, RegistrationListView, CatalogAdapter.CatalogListener, BaseActivity.BackPressedListener {
    public TextView titleText;
    public ListView catalogList; //lvDsDanhMuc
    public MaterialEditText searchInput; //edtSearch

    public RegistrationPresenter presenter;
    public CatalogAdapter adapter;

    /**
     * Selects the load that onResume issues: 1 loadCatalogs, 3 loadYeuCauKham, 4 loadPhongKham, 5
     * loadBacSi, 8 loadProvinceHIS, 9 loadCatalogById, 10 loadWards. Any other value shows the
     * loader but requests nothing and leaves the title unchanged.
     */
    public int catalogType;

    public CatalogListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewReady() {
        // The presenter is only taken from the activity when none was set beforehand. The cast
        // assumes the host is a RegistrationActivity.
        if (activity != null && presenter == null) presenter = ((RegistrationActivity) activity).controller;
        // The adapter starts empty; rows arrive later through replaceCatalogs from the show
        // callbacks.
        adapter = new CatalogAdapter(context, new ArrayList<>(), this);
        catalogList.setAdapter(adapter);

        // State 1 is the same state every show callback sets when data arrives, while showError
        // sets state 2.
        setLoaderState2(1, catalogList);
    }

    @Override
    public void onResume() {
        super.onResume();
        String message = getResources().getString(R.string.dang_tai_du_lieu);
        // The loader is shown on every resume, so coming back to this fragment reloads the catalog
        // from the presenter.
        showLoader2(catalogList, message);
        if (catalogType == 1) {
            presenter.loadCatalogs();
            titleText.setText(R.string.tinhthanh);
        } else if (catalogType == 3) {
            titleText.setText(R.string.yeucaukham);
            // Each missing code becomes an empty string so the presenter never gets null. For
            // example, with no clinic chosen yet, loadYeuCauKham receives (maBv, "", maBs).
            String maBv = "";
            if (presenter.examParam.getMaBenhVienHis() != null) maBv = presenter.examParam.getMaBenhVienHis();
            String maPk = "";
            if (presenter.examParam.getMaPhongKham() != null) maPk = presenter.examParam.getMaPhongKham();
            String maBs = "";
            if (presenter.examParam.getMaBacSi() != null) maBs = presenter.examParam.getMaBacSi();
            presenter.loadYeuCauKham(maBv, maPk, maBs);
        } else if (catalogType == 4) {
            titleText.setText(R.string.phongkham);
            // Same null-to-empty rule as above: clinics are filtered by hospital, requested
            // service and doctor, whichever are already chosen.
            String maBv = "";
            if (presenter.examParam.getMaBenhVienHis() != null) maBv = presenter.examParam.getMaBenhVienHis();
            String maYcKham = "";
            if (presenter.examParam.getMaDichVuKham() != null) maYcKham = presenter.examParam.getMaDichVuKham();
            String maBs = "";
            if (presenter.examParam.getMaBacSi() != null) maBs = presenter.examParam.getMaBacSi();
            presenter.loadPhongKham(maBv, maYcKham, maBs);
        } else if (catalogType == 5) {
            titleText.setText(R.string.khambenh_bacsi);
            // Doctors are filtered by hospital, clinic and requested service; unchosen ones are
            // passed as empty strings.
            String maBv = "";
            if (presenter.examParam.getMaBenhVienHis() != null) maBv = presenter.examParam.getMaBenhVienHis();
            String maPk = "";
            if (presenter.examParam.getMaPhongKham() != null) maPk = presenter.examParam.getMaPhongKham();
            String maYcKham = "";
            if (presenter.examParam.getMaDichVuKham() != null) maYcKham = presenter.examParam.getMaDichVuKham();
            presenter.loadBacSi(maBv, maPk, maYcKham);
        } else if (catalogType == 8) {
            titleText.setText(R.string.tinhthanh);
            presenter.loadProvinceHIS();
        } else if (catalogType == 9) {
            titleText.setText(R.string.quanhuyen);
            // Districts are looked up by the province id stored in examParam, which has no null
            // guard here.
            String maTinh = presenter.examParam.getTinhThanhId();
            presenter.loadCatalogById(maTinh);
        } else if (catalogType == 10) {
            titleText.setText(R.string.phuongxa);
            String maQuan = presenter.examParam.getTinhThanhId();
            presenter.loadWards(maQuan);
        }
    }

    @Override
    public void showProvinces(ArrayList<Province> provinces) {
        // The loader state is switched before the check, so a null or empty result hides the
        // loader but keeps the adapter's previous rows.
        setLoaderState2(1, catalogList);
        if (provinces != null && provinces.size() > 0) {
            ArrayList<Catalog> arr = new ArrayList<>();
            for (Province province : provinces)
                arr.add(new Catalog(province.getMaTinh(), province.getTenTinh(), province.getTinhThanhId()));
            adapter.replaceCatalogs(arr);
        }
    }

    @Override
    public void showError(Constants.NetworkError error) {
        setLoaderState2(2, catalogList);
        // The false flag is passed on unchanged to the base class error handler.
        handleNetworkError2(error, false);
    }

    @Override
    public void showProvinces2(ArrayList<ProvinceHIS> provinces) {
        setLoaderState2(1, catalogList);
        if (provinces != null && provinces.size() > 0) {
            ArrayList<Catalog> arr = new ArrayList<>();
            for (ProvinceHIS province : provinces)
                arr.add(new Catalog(province.getMaTinh(), province.getTenTinh(), ""));
            adapter.replaceCatalogs(arr);
        }
    }

    @Override
    public void showHospitals(ArrayList<BenhVienHIS> hospitals) {

    }

    @Override
    public void showDistricts(ArrayList<District> districts) {
        setLoaderState2(1, catalogList);
        if (districts != null && districts.size() > 0) {
            ArrayList<Catalog> arr = new ArrayList<>();
            for (District district : districts)
                arr.add(new Catalog(district.getMaQuan(), district.getTenQuanHuyen(), ""));
            adapter.replaceCatalogs(arr);
        }
    }

    @Override
    public void showWards(ArrayList<PhuongXa> wards) {
        setLoaderState2(1, catalogList);
        if (wards != null && wards.size() > 0) {
            ArrayList<Catalog> arr = new ArrayList<>();
            for (PhuongXa ward : wards)
                arr.add(new Catalog(ward.getMaPhuongXa(), ward.getTenPhuongXa(), ""));
            adapter.replaceCatalogs(arr);
        }
    }

    @Override
    public void showClinics(ArrayList<PhongKham> clinics) {
        setLoaderState2(1, catalogList);
        if (clinics != null && clinics.size() > 0) {
            ArrayList<Catalog> arr = new ArrayList<>();
            for (PhongKham clinic : clinics)
                arr.add(new Catalog(clinic.getMA(), clinic.getTEN(), ""));
            adapter.replaceCatalogs(arr);
        }
    }

    @Override
    public void showDoctors(ArrayList<BacSi> doctors) {
        setLoaderState2(1, catalogList);
        if (doctors != null && doctors.size() > 0) {
            ArrayList<Catalog> arr = new ArrayList<>();
            for (BacSi ward : doctors)
                arr.add(new Catalog(ward.getID_BACSI(), ward.getTEN_BACSI(), ""));
            adapter.replaceCatalogs(arr);
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply pops this fragment; nothing chosen in the list is saved here.
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showRequests(ArrayList<YeuCauKham> requests) {
        setLoaderState2(1, catalogList);
        if (requests != null && requests.size() > 0) {
            ArrayList<Catalog> arr = new ArrayList<>();
            for (YeuCauKham request : requests)
                arr.add(new Catalog(request.getMA(), request.getTEN(), ""));
            adapter.replaceCatalogs(arr);
        }
    }
}
