/*
 * Base of the hospital filter screen. It takes the host activity and its presenter, builds a
 * HospitalAdapter for the list, and on each resume reloads the list from the presenter's
 * vaccineList when a province with a code is selected. The search text saved on the presenter is
 * put back into the input last. Back press clears the selection and returns the host to the second
 * booking step.
 */
package app.vaccine;

import android.annotation.SuppressLint;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog2.FormatUtils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class CatalogListFragment extends BaseFragment implements HospitalAdapter.HospitalClickListener, BaseActivity.BackPressedListener {

    public VaccineRegistrationPresenter viewModel;
    public VaccineRegistrationActivity host;
    public HospitalAdapter adapter;

    public ListView listView;
    public MaterialEditText searchInput;
    public TextView titleText;

    @Override
    public void onViewReady() {
        if (activity != null) {
            // The activity must be a VaccineRegistrationActivity for this cast.
            host = (VaccineRegistrationActivity) activity;
            viewModel = host.presenter;

        }

        // The adapter starts empty and receives data only in onResume.
        adapter = new HospitalAdapter(context, new ArrayList<>(), this);
        listView.setAdapter(adapter);
        setLoaderState2(1, listView);
    }

    @Override
    public void onResume() {
        super.onResume();

        titleText.setText(R.string.filter_benh_vien);

        if (viewModel.selectedProvince != null &&
                !FormatUtils.isNullOrEmpty(viewModel.selectedProvince.getMaDiaPhuong())) {
            var message = getResources().getString(R.string.dang_tai_du_lieu);
            showLoader2(listView, message);
            // reload the hospitals from the presenter, then reapply the current search text
            adapter.hospitals.clear();
            adapter.hospitals.addAll(viewModel.vaccineList);
            // allHospitals is copied from hospitals, so hospitals must be refilled first; filter
            // rebuilds hospitals from allHospitals and would otherwise use the old entries.
            adapter.allHospitals.clear();
            adapter.allHospitals.addAll(adapter.hospitals);
            adapter.notifyDataSetChanged();
            adapter.filter(searchInput.getEditableText().toString());
            setLoaderState2(1, listView);
        }

        if (!FormatUtils.isNullOrEmpty(viewModel.searchText)) {
            // Setting the text fires the search box's text watchers, so the list is filtered again
            // and the query is saved once more.
            searchInput.setText(viewModel.searchText);
        }
    }

    @Override
    public void onBackPressed() {
        // Selection and loading flags are cleared before the page switch, so the next catalog
        // visit starts with no province or vaccine chosen.
        viewModel.selectedVaccine = null;
        viewModel.selectedProvince = null;
        viewModel.loading = false;
        host.currentPage = host.bookingStep2Page;
        host.showCurrentPage();
    }
}
