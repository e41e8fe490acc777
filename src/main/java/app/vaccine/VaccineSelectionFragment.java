/*
 * Backs a vaccine-picking page with a list of checkable vaccines built from the shared presenter.
 * When the view is ready, it makes checked copies of the presenter's chosen vaccines and unchecked
 * copies of its full list, then marks each list entry whose id matches a chosen one and loads the
 * result into the adapter. Adapter check changes arrive through onVaccineSelected, which keeps
 * selectedVaccines in step with the checkboxes. The presenter's lists are only read here; a
 * subclass decides when to publish selectedVaccines.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.ListView;

import app.base.BaseFragment;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.ScrollChildSwipeRefreshLayout;
import com.briveren.it3.ralvaza.data.model.patient.VaccineParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class VaccineSelectionFragment extends BaseFragment
        implements VaccineSelectAdapter.SelectListener {
    public ImageView loadingImagView;
    public ListView vaccineListView;
    public ScrollChildSwipeRefreshLayout swipeRefreshLayout;
    public VaccineRegistrationActivity registrationActivity;
    public VaccineRegistrationPresenter vaccineRegistrationState;
    public VaccineSelectAdapter selectVaccineAdapter;
    public ArrayList<VaccineParam> selectedVaccines = new ArrayList<>();
    public ArrayList<VaccineParam> lstVaccine = new ArrayList<>();

    @Override
    public final void onViewReady() {
        // The host activity is cast to VaccineRegistrationActivity, and its presenter supplies
        // both the chosen and the full vaccine lists read below.
        VaccineRegistrationActivity activity = (VaccineRegistrationActivity) getActivity();
        registrationActivity = activity;
        if (activity != null) {
            this.vaccineRegistrationState = activity.presenter;
        }
        // The adapter starts empty and is filled in place once the merged list is ready.
        this.selectVaccineAdapter = new VaccineSelectAdapter(this.context, new ArrayList<VaccineParam>(), this);
        this.vaccineListView.setAdapter(this.selectVaccineAdapter);
        ArrayList<VaccineParam> vaccineSelecteds = this.vaccineRegistrationState.vaccineParams;
        ArrayList<VaccineParam> vaccineTmps = this.vaccineRegistrationState.vaccineParamList;
        // Fresh lists on every call mean reopening the page starts from the presenter's state, not
        // from earlier unsaved check changes.
        selectedVaccines = new ArrayList<>();
        lstVaccine = new ArrayList<>();
        for (int i = 0; i < vaccineSelecteds.size(); i++) {
            // Copies are built with check set to true so the merge below can mark the matching
            // list entries.
            VaccineParam vaccineSelected = new VaccineParam(vaccineSelecteds.get(i).getVacXinId(), vaccineSelecteds.get(i).getTenVacXin(), vaccineSelecteds.get(i).getTuThangTuoi(), vaccineSelecteds.get(i).getDoiTuong(), vaccineSelecteds.get(i).getPhongBenh(), true);
            selectedVaccines.add(vaccineSelected);
        }
        for (int i = 0; i < vaccineTmps.size(); i++) {
            VaccineParam vaccineTmp = new VaccineParam(vaccineTmps.get(i).getVacXinId(), vaccineTmps.get(i).getTenVacXin(), vaccineTmps.get(i).getTuThangTuoi(), vaccineTmps.get(i).getDoiTuong(), vaccineTmps.get(i).getPhongBenh(), false);
            lstVaccine.add(vaccineTmp);
        }
        String text2 = getString(R.string.dang_tai_du_lieu);
        showLoader2(this.loadingImagView, text2);
        // Each list entry is compared with every chosen copy by id using Objects.equals, e.g. list
        // [A, B, C] and chosen [B] leave only B checked.
        for (VaccineParam vaccineParam : lstVaccine) {
            for (VaccineParam vaccineSelected : selectedVaccines) {
                if (Objects.equals(vaccineParam.getVacXinId(), vaccineSelected.getVacXinId())) {
                    vaccineParam.setCheck(vaccineSelected.isCheck());
                }
            }
        }
        VaccineSelectAdapter adapter = this.selectVaccineAdapter;
        // The adapter's backing list is replaced in place and then notified, so the adapter object
        // set on the ListView stays the same.
        adapter.vaccines.clear();
        adapter.vaccines.addAll(lstVaccine);
        adapter.notifyDataSetChanged();
        setLoaderState2(1, loadingImagView);
        // Pull-to-refresh is turned off because this page has no reload of its own.
        this.swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Checking a vaccine whose id is already chosen only re-marks the existing entry, so no
     * duplicate is added; unchecking removes every entry with that id, using the iterator so
     * removal during the loop does not throw ConcurrentModificationException.
     */
    public final void onVaccineSelected(VaccineParam vaccineParam) {
        if (vaccineParam.isCheck()) {
            boolean has = false;
            for (VaccineParam vaccineSelected : selectedVaccines) {
                if (Objects.equals(vaccineParam.getVacXinId(), vaccineSelected.getVacXinId())) {
                    vaccineSelected.setCheck(true);
                    has = true;
                    break;
                }


            }
            if (!has) {
                selectedVaccines.add(vaccineParam);
            }
            return;
        } else {

            for (Iterator<VaccineParam> it = selectedVaccines.iterator(); it.hasNext(); ) {
                VaccineParam p = it.next();
                if (Objects.equals(vaccineParam.getVacXinId(), p.getVacXinId())) {
                    it.remove();
                }
            }
        }
    }

}
