/*
 * Shows one pick-list step of the booking flow, with the content chosen by the integer identity: 2
 * calls loadProvinces, 4 loadExamRequests, 5 loadHisDepartments, 11 loadDistricts, and 13 offers
 * two fixed entries without a request. onViewReady takes the presenter from the hosting
 * BookingActivity and attaches an empty CatalogAdapter, and onResume then starts the load. The
 * show methods receive the results, turn each model into a Catalog and replace the adapter
 * contents. A tap writes the choice into dangKyKhamBenhParam and either returns to step 3 or
 * reopens the catalog chooser through the activity. identity and dangKyKhamBenhParam must be set
 * before the fragment resumes.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking4.BookingActivity;
import butterknife.BindView;
import butterknife.OnClick;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.catalog.District;
import com.briveren.it3.ralvaza.data.model.catalog.PhongKham;
import com.briveren.it3.ralvaza.data.model.catalog.Province;
import com.briveren.it3.ralvaza.data.model.catalog.YeuCauKham;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class CatalogSelectFragment extends BaseFragment implements
        BaseActivity.BackPressedListener, CatalogView, CatalogAdapter.OnCatalogClickListener {

    @BindView(R.id.etSearchText)
    public MaterialEditText etSearchText;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.lvDanhMuc)
    public ListView lvDanhMuc;
    public CatalogAdapter adapter;
    /**
     * Selects which list this screen shows and how a tap is handled; onCatalogClick changes it
     * from 2 to 3.
     */
    public int identity;
    /**
     * Passed along in every navigation call and changed in place by onCatalogClick.
     */
    public DangKyKhamBenhParam dangKyKhamBenhParam;
    public BookingPresenter scanPresenter;
    public ArrayList<File> imgServices;
    public String serviceTitle;
    public String serviceId;
    public String suggestedTitle;
    public String suggestedId;
    public ArrayList<BacSyTuVan> suggestedServices;
    public ArrayList<BenhVienTuVan> specialistList;

    @Override
    public void showError(Constants.NetworkError error) {
        // Loader state 2 is set only here; every show method and the fixed identity-13 list set
        // state 1.
        setLoaderState2(2, lvDanhMuc);
        handleNetworkError2(error, false);
    }

    @Override
    public void onViewReady() {
        // Without an activity scanPresenter stays null, and onResume then fails for identities 2,
        // 4, 5 and 11, since each of them calls it.
        if (activity != null) {
            scanPresenter = ((BookingActivity) activity).presenter;
        }
        adapter = new CatalogAdapter(context, new ArrayList<>(), this);
        lvDanhMuc.setAdapter(adapter);
        setLoaderState2(1, lvDanhMuc);
    }

    @OnClick({R.id.ivBack})
    public void onViewClick() {
        // 11: district list, returns straight to the catalog step
        if (identity == 11) {
            if (getActivity() != null) {
                ((BookingActivity) getActivity()).navigateToStep(3, true, false,
                        dangKyKhamBenhParam, suggestedTitle, suggestedId, suggestedServices, specialistList);
            }
        } else {
            // Any other identity goes back to the chooser with no catalog and the current
            // identity.
            if (getActivity() != null) {
                ((BookingActivity) getActivity()).openChooseCatalog(dangKyKhamBenhParam, null, identity,
                        serviceId, serviceTitle, imgServices, suggestedTitle, suggestedId, suggestedServices, specialistList);
            }
        }
    }


    @Override
    public void onCatalogClick(Catalog catalog) {
        // Taps are ignored unless the host is a BookingActivity.
        if (getActivity() instanceof BookingActivity) {
            if (identity == 11) {
                dangKyKhamBenhParam.setIdQuanHuyen(catalog.getId());
                dangKyKhamBenhParam.setTenQuanHuyen(catalog.getName());
            } else if (identity == 2) {
                dangKyKhamBenhParam.setIdTinhThanh(catalog.getId());
                dangKyKhamBenhParam.setTenTinhThanh(catalog.getName());
                // A new province clears the hospital choice by setting both its id and its name to
                // empty strings.
                dangKyKhamBenhParam.setIdBenhVien("");
                dangKyKhamBenhParam.setTenBenhVien("");
                // onResume has no branch for 3, so if this fragment resumes afterwards it shows
                // the loader and starts no load. onViewClick would then reopen the chooser instead
                // of going to step 3.
                identity = 3;
            } else {
                ((BookingActivity) getActivity()).openChooseCatalog(dangKyKhamBenhParam, catalog,
                        identity,
                        serviceId, serviceTitle, imgServices, suggestedTitle, suggestedId, suggestedServices, specialistList);
                return;
            }
            ((BookingActivity) getActivity()).navigateToStep(3, true, false,
                    dangKyKhamBenhParam, suggestedTitle, suggestedId, suggestedServices, specialistList);
        }
    }

    @Override
    public void onBackPressed() {
        onViewClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        String msg = getResources().getString(R.string.dang_tai_du_lieu);
        // The loader is shown before the branching, so an identity with no branch below leaves it
        // showing.
        showLoader2(lvDanhMuc, msg);
        if (identity == 2) {
            scanPresenter.loadProvinces();
            tvTitle.setText(R.string.tinhthanh);
        } else if (identity == 4) {
            tvTitle.setText(R.string.yeucaukham);
            // Integer.parseInt throws NumberFormatException unless getIdBenhVien holds a decimal
            // integer, so a null or empty id fails here. Null optional ids are sent as empty
            // strings.
            scanPresenter.loadExamRequests(Integer.parseInt(dangKyKhamBenhParam.getIdBenhVien()),
                    dangKyKhamBenhParam.getIdPhongKham() == null ? "" : dangKyKhamBenhParam.getIdPhongKham(),
                    dangKyKhamBenhParam.getIdBacSy() != null ? dangKyKhamBenhParam.getIdBacSy() : "");
        } else if (identity == 5) {
            tvTitle.setText(R.string.phongkham);
            // The same hospital id rule applies here; getMaYeuCauKham and getIdBacSy fill the two
            // string arguments, each defaulting to an empty string.
            scanPresenter.loadHisDepartments(Integer.parseInt(dangKyKhamBenhParam.getIdBenhVien()),
                    dangKyKhamBenhParam.getMaYeuCauKham() == null ? "" : dangKyKhamBenhParam.getMaYeuCauKham(),
                    dangKyKhamBenhParam.getIdBacSy() != null ? dangKyKhamBenhParam.getIdBacSy() : "");
        } else if (identity == 11) {
            tvTitle.setText(R.string.quanhuyen);
            // Reads the id that a tap with identity 2 stores through setIdTinhThanh.
            scanPresenter.loadDistricts(dangKyKhamBenhParam.getIdTinhThanh(), "0");
        } else if (identity == 13) {
            tvTitle.setText(R.string.hinh_thuc_tu_van);
            // No request is made for these two entries, so the loader is closed at once. A tap on
            // either goes to openChooseCatalog, since 13 falls into the else branch of
            // onCatalogClick.
            setLoaderState2(1, lvDanhMuc);
            ArrayList<Catalog> catalogs = new ArrayList<>();
            catalogs.add(new Catalog("", "Video call", ""));
            catalogs.add(new Catalog("", "Chat", ""));
            adapter.replaceItems(catalogs);
        }
    }

    @Override
    public void showReasons(ArrayList<YeuCauKham> regionList) {
        setLoaderState2(1, lvDanhMuc);
        // A null or empty result keeps whatever the adapter already showed; only the loader is
        // closed. The other three show methods follow the same rule.
        if (regionList != null && regionList.size() > 0) {
            ArrayList<Catalog> values = new ArrayList<>();
            for (YeuCauKham hidden : regionList) {
                // Each model becomes a Catalog built from two of its values and an empty third
                // argument.
                Catalog first = new Catalog(hidden.getMA(), hidden.getTEN(), "");
                values.add(first);
            }
            adapter.replaceItems(values);
        }
    }

    @Override
    public void showClinics(ArrayList<PhongKham> clinicList) {
        setLoaderState2(1, lvDanhMuc);
        if (clinicList != null && clinicList.size() > 0) {
            ArrayList<Catalog> values = new ArrayList<>();
            for (PhongKham hidden : clinicList) {
                Catalog first = new Catalog(hidden.getMA(), hidden.getTEN(), "");
                values.add(first);
            }
            adapter.replaceItems(values);
        }
    }


    @Override
    public void showDistricts(ArrayList<District> reasonCodeList) {
        setLoaderState2(1, lvDanhMuc);
        if (reasonCodeList != null && reasonCodeList.size() > 0) {
            ArrayList<Catalog> values = new ArrayList<>();
            for (District hidden : reasonCodeList) {
                Catalog first = new Catalog(hidden.getMaQuan(), hidden.getTenQuanHuyen(), "");
                values.add(first);
            }
            adapter.replaceItems(values);
        }
    }

    @Override
    public void showProvinces(ArrayList<Province> provinceList) {
        setLoaderState2(1, lvDanhMuc);
        if (provinceList != null && provinceList.size() > 0) {
            ArrayList<Catalog> values = new ArrayList<>();
            for (Province hidden : provinceList) {
                Catalog first = new Catalog(hidden.getTinhThanhId(), hidden.getTenTinh(), "");
                values.add(first);
            }
            adapter.replaceItems(values);
        }
    }
}
