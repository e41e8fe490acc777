/*
 * Base screen for picking a hospital during booking, optionally narrowed to a district. On resume
 * it picks how to load from params and the patient profile: the province only, the province plus
 * the district already in params, or the province plus the profile's permanent district when the
 * profile's province matches. Results arrive in showHospitals, which filters them by the current
 * search text. An empty result while a district is set widens the load to the whole province.
 * Selection, back press and the district picker all return control to BookingActivity, together
 * with params and the consultation fields.
 */
package app.booking5;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVien;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.booking3.TouchActionListener;
import app.booking4.BookingActivity;
import app.dialog2.FormatUtils;
import logging.AppLogger;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class BenhVienListBaseFragment extends BaseFragment
        implements HospitalListView, HospitalListAdapter.OnHospitalSelectedListener,
                   BaseActivity.BackPressedListener {
    public MaterialEditText searchEdit, quanHuyenEdit;
    public ListView listView;
    public ImageView arrowIcon;
    public LinearLayout quanHuyenLayout;
    public String flowTuVan, textSearch;
    public ArrayList<BacSyTuVan> listBacSyTuVan;
    public HospitalListAdapter adapter;
    public BookingPresenter presenter;
    public HoSoCaNhan hoSoCaNhan;
    public DangKyKhamBenhParam params;
    /**
     * True while a district is shown in quanHuyenEdit. showHospitals reads it to decide whether an
     * empty result should trigger a province-wide reload.
     */
    public boolean quanSelected = false;
    public ArrayList<BenhVienTuVan> listBenhVienTuVan;

    @Override
    public final void onViewReady() {
        if (activity != null) {
            presenter = ((BookingActivity) activity).presenter;
        }

        quanHuyenEdit.setOnTouchListener(new TouchActionListener(this, 1));

        // The district row starts hidden, and nothing in this class makes it visible again.
        quanHuyenLayout.setVisibility(View.GONE);

        adapter = new HospitalListAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(adapter);
        // The list starts in state 1, the same state showHospitals sets, before any load has
        // begun.
        setLoaderState2(1, listView);
    }

    @Override
    public final void onResume() {
        super.onResume();


        // If IdTinhThanh is set without IdQuanHuyen and there is no profile, load by IdTinhThanh
        // only. If both are set,
        // restore the chosen quanHuyen in the UI and load with both.
        if (params != null
                && hoSoCaNhan == null
                && !FormatUtils.isNullOrEmpty(params.getIdTinhThanh())
                && FormatUtils.isNullOrEmpty(params.getIdQuanHuyen())) {
            // Example: idTinhThanh "1" with an empty idQuanHuyen and no profile lands here and
            // loads the whole province.
            String loadingMessage = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(listView, loadingMessage);
            presenter.loadHospitalsByProvince(params.getIdTinhThanh());
        } else if ((params != null
                && !FormatUtils.isNullOrEmpty(params.getIdTinhThanh())
                && !FormatUtils.isNullOrEmpty(params.getIdQuanHuyen()))) {
            // With both ids set, the district name is put back into the field and the arrow
            // becomes a close icon.
            quanHuyenEdit.setText(params.getTenQuanHuyen());
            quanSelected = true;
            arrowIcon.setImageResource(R.drawable.ic_close_gray);
            String loadingMessage = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(listView, loadingMessage);
            presenter.loadHospitalsByDistrict(params.getIdTinhThanh(), params.getIdQuanHuyen());
        } else if (hoSoCaNhan != null
                && params != null
                && FormatUtils.isNotBlank(params.getIdTinhThanh())) {
            // This branch is only reached when a profile and a province id exist. The profile's
            // district is tried only if its province and district are both non-blank. Otherwise
            // the province alone is loaded.
            if (FormatUtils.isNotBlank(hoSoCaNhan.getIdTinhThuongTru())
                    && FormatUtils.isNotBlank(hoSoCaNhan.getMaQuanThuongTru())) {
                try {
                    // The profile's province id is parsed as a double and rounded, so "1.0"
                    // becomes "1" and can match an idTinhThanh of "1" as a string. A non-numeric
                    // value throws NumberFormatException, which is only logged, so no load starts
                    // in that case.
                    String tinhId = String.valueOf((int) Math.round(Double.parseDouble(hoSoCaNhan.getIdTinhThuongTru())));
                    if (params.getIdTinhThanh().equals(tinhId)) {
                        String loadingMessage;
                        quanSelected = true;
                        quanHuyenEdit.setText(hoSoCaNhan.getQuanThuongTru());
                        arrowIcon.setImageResource(R.drawable.ic_close_gray);
                        String muiNhonLmao = getResources().getString(R.string.dang_tai_du_lieu);
                        loadingMessage = muiNhonLmao;
                        showLoader2(listView, loadingMessage);
                        presenter.loadHospitalsByDistrict(params.getIdTinhThanh(), hoSoCaNhan.getMaQuanThuongTru());
                    } else {
                        String loadingMessage;
                        // The provinces differ, so any district is cleared and the whole province
                        // is loaded.
                        quanSelected = false;
                        quanHuyenEdit.setText("");
                        arrowIcon.setImageResource(R.drawable.ic_arrow_down);
                        String soiMui = getResources().getString(R.string.dang_tai_du_lieu);
                        loadingMessage = soiMui;
                        showLoader2(listView, loadingMessage);
                        presenter.loadHospitalsByProvince(params.getIdTinhThanh());
                    }
                } catch (NumberFormatException e) {
                    AppLogger.logger.d("onResume parse tinhThuongTru throw exception");
                }
            } else {
                String loadingMessage;
                quanSelected = false;
                quanHuyenEdit.setText("");
                arrowIcon.setImageResource(R.drawable.ic_arrow_down);
                String choLmao = getResources().getString(R.string.dang_tai_du_lieu);
                loadingMessage = choLmao;
                showLoader2(listView, loadingMessage);
                presenter.loadHospitalsByProvince(params.getIdTinhThanh());
            }
        }

        // setText triggers any text watchers on searchEdit, so a prefilled search text is searched
        // immediately.
        if (!FormatUtils.isNullOrEmpty(presenter.getHospitalSearchText())) {
            searchEdit.setText(presenter.getHospitalSearchText());
        }
    }

    @Override
    public final void showHospitals(ArrayList<BenhVien> hospitals) {
        // With results, the adapter receives the full list and is then narrowed to the text
        // already in searchEdit. With no results and a district chosen, the district is cleared
        // from the field and from params, and the province is loaded instead. The retry starts
        // with quanSelected false, so this fallback runs at most once per chain. With no results
        // and no district, the old list stays.
        setLoaderState2(1, listView);

        if (hospitals != null && hospitals.size() > 0) {
            adapter.setHospitals(hospitals);

            adapter.filterByName(searchEdit.getEditableText().toString());
        } else if (quanSelected) {
            quanSelected = false;
            quanHuyenEdit.setText("");
            params.setIdQuanHuyen("");
            params.setTenQuanHuyen("");
            arrowIcon.setImageResource(R.drawable.ic_arrow_down);
            presenter.loadHospitalsByProvince(params.getIdTinhThanh());
        }
    }

    @Override
    public final void showError(Constants.NetworkError networkError) {
        // Failure is handled as in the doctor list: loader state 2, then handleNetworkError2 with
        // false.
        setLoaderState2(2, listView);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onBackPressed() {
        returnWithoutHospital();
    }

    /**
     * Hands a null hospital back to openChooseHospital. Nothing happens when the fragment is
     * detached.
     */
    public final void returnWithoutHospital() {
        if (getActivity() != null)
            ((BookingActivity) getActivity()).openChooseHospital(params, null,
                    flowTuVan, textSearch, listBacSyTuVan, listBenhVienTuVan);
    }

    /**
     * Opens booking step 11 with params, two "0" strings and the presenter's attached images.
     */
    public final void openLocationPicker() {
        if (getActivity() != null)
            ((BookingActivity) getActivity())
                    .navigateBookingStep(11, params,
                            "0", "0", presenter.getAttachedImages(),
                            flowTuVan, textSearch, listBacSyTuVan, listBenhVienTuVan);
    }

    /**
     * The chosen hospital is passed back as is. params is not modified here, unlike the doctor
     * selection.
     */
    @Override
    public final void onHospitalSelected(BenhVien hospital) {
        if (getActivity() instanceof BookingActivity) {
            ((BookingActivity) getActivity()).openChooseHospital(params, hospital,
                    flowTuVan, textSearch, listBacSyTuVan, listBenhVienTuVan);
        }
    }
}
