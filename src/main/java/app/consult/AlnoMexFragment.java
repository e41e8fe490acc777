/*
 * Shows the medical-catalog filter value on the consultation screen and sends the user back to the
 * search results on back press. The host activity and presenter are taken from the attached
 * activity in onViewReady, and the later methods call them without checks. So onViewReady must run
 * with an activity attached, and flow must be set before any back press.
 */
package app.consult;

import android.annotation.SuppressLint;

import app.base.BaseActivity;
import app.base.BaseFragment;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class AlnoMexFragment extends BaseFragment implements BaseActivity.BackPressedListener {

    public MaterialEditText catalogText;
    public ConsultationPresenter presenter;
    public ConsultationActivity host;
    public String flow;
    public String searchText = "";
    public ArrayList<BacSyTuVan> selectedDoctors = new ArrayList<>();
    public ArrayList<BenhVienTuVan> selectedHospitals = new ArrayList<>();

    /**
     * host and presenter stay null when no activity is attached, and openConsultStep and onResume
     * would then fail on them.
     */
    @Override
    public final void onViewReady() {
        if (activity != null) {
            host = ((ConsultationActivity) activity);
            presenter = host.presenter;
        }
    }

    public final void openConsultStep() {

        // Only the search text for the active flow is cleared in the presenter; the other flow's
        // text is kept.
        if (flow.equals("LUONG_TU_CO_SO_Y_TE")) {
            presenter.onHospitalSearch("");
        } else {
            presenter.onDoctorSearch("");
        }

        // The fragment's own searchText and both selection lists go to the host unchanged, not the
        // presenter's cleared text.
        host.showSearchResults(flow, searchText, selectedHospitals, selectedDoctors);
    }

    @Override
    public final void onBackPressed() {
        openConsultStep();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The comparison uses Catalog.equals against a fresh Catalog, so any selected catalog that
        // equals the default is shown as "Tất cả", not by its name.
        if (!Objects.equals(presenter.getCatalog(), new Catalog())) {
            catalogText.setText(presenter.getCatalog().getName());
        } else {
            catalogText.setText("Tất cả");
        }
    }
}
