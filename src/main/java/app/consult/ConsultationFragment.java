/*
 * Shows one consultation list at a time, doctors or hospitals, in two RecyclerViews that share one
 * search input. onViewReady takes the presenter from the host ConsultationActivity and builds both
 * adapters with empty lists. onResume then opens the tab chosen by flow, unless a result arrived
 * first through onActivityResult. Opening a tab either asks the presenter to load, with a loader
 * shown, or restores the stored list and search text. Presenter replies come back through the
 * CatalogListener callbacks, which update the loader state and fill the matching adapter.
 * doctorMode and hospitalMode record which tab is showing.
 */
package app.consult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class ConsultationFragment extends BaseFragment implements BaseActivity.BackPressedListener, CatalogListener, DoctorAdapter.DoctorListener, HospitalAdapter.HospitalListener {
    public MaterialEditText searchInput;
    public RecyclerView doctorRecycler;
    public RecyclerView hospitalRecycler;
    public ImageView doctorSearchIcon;
    public ImageView hospitalSearchIcon;
    public ImageView hospitalFilterIcon;
    public ImageView doctorFilterIcon;
    public ConsultationActivity consultationActivity;
    /**
     * Copied from the host activity in onViewReady; a presenter the activity receives later
     * through onResult is not picked up here.
     */
    public ConsultationPresenter presenter;

    /**
     * onResume compares this with the two flow keys; any other value, including the initial empty
     * string, opens the doctor tab.
     */
    public String flow = "";
    public String searchText = "";
    public ArrayList<BacSyTuVan> doctors = new ArrayList<>();
    public ArrayList<BenhVienTuVan> hospitals = new ArrayList<>();
    /**
     * While true, opening a tab asks the presenter to load instead of restoring doctors, hospitals
     * and searchText.
     */
    public boolean initialLoad = true;
    public boolean doctorMode = false;
    public boolean hospitalMode = false;
    /**
     * Once onActivityResult sets this, onResume no longer picks a tab, so the result's list is not
     * replaced when the fragment resumes.
     */
    public boolean resultReceived = false;
    public DoctorAdapter doctorAdapter;
    public HospitalAdapter hospitalAdapter;
    /**
     * Refers to the last list handed to the adapter, not to a copy of it.
     */
    public ArrayList<BenhVienTuVan> filteredHospitals = new ArrayList<>();
    public ArrayList<BacSyTuVan> filteredDoctors = new ArrayList<>();


    @Override
    public final void onViewReady() {

        // Without a host activity the presenter stays null, and then opening a tab only switches
        // views.
        if (activity != null) {
            // The host must be a ConsultationActivity, or the cast throws ClassCastException.
            consultationActivity = (ConsultationActivity)activity;
            presenter = consultationActivity.presenter;
        }

        // Each RecyclerView needs its own LinearLayoutManager, since one layout manager cannot be
        // attached to two recyclers.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        doctorRecycler.setHasFixedSize(false);
        doctorRecycler.setLayoutManager(linearLayoutManager);
        doctorRecycler.setItemAnimator(new DefaultItemAnimator());
        // Starts empty; setDoctors fills it once data arrives.
        doctorAdapter = new DoctorAdapter(context, new ArrayList<>(), this);
        doctorRecycler.setAdapter(doctorAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        hospitalRecycler.setHasFixedSize(false);
        hospitalRecycler.setLayoutManager(linearLayoutManager2);
        hospitalRecycler.setItemAnimator(new DefaultItemAnimator());
        hospitalAdapter = new HospitalAdapter(context, new ArrayList<>(), this);
        hospitalRecycler.setAdapter(hospitalAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!resultReceived) {
            // For example, flow "LUONG_TU_CO_SO_Y_TE" opens the hospital tab, and an empty flow
            // falls through to the doctor tab.
            if (flow.equals("LUONG_TU_BAC_SY")) {
               showDoctorTab();
            } else if (flow.equals("LUONG_TU_CO_SO_Y_TE")) {
                showHospitalTab();
            } else {
                showDoctorTab();
            }
        }
    }

    public final void showDoctorTab() {

        // Clearing the input first keeps text typed on the other tab from carrying over.
        this.searchInput.setText(null);
        this.doctorSearchIcon.setVisibility(View.VISIBLE);
        this.hospitalSearchIcon.setVisibility(View.GONE);
        this.hospitalFilterIcon.setVisibility(View.GONE);
        this.doctorFilterIcon.setVisibility(View.VISIBLE);
        this.doctorRecycler.setVisibility(View.VISIBLE);
        this.hospitalRecycler.setVisibility(View.GONE);
        this.hospitalMode = false;
        this.doctorMode = true;

        // With no presenter, only the visibility and mode changes above take effect.
        if (this.presenter != null) {
            if (this.initialLoad) {
                showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                // Loads with the presenter's stored doctor search text, not the input, which was
                // just cleared.
                this.presenter.loadDoctors(this.presenter.getDoctorSearchText());
                return;
            }
            this.searchInput.setText(this.searchText);
            this.doctorAdapter.setDoctors(this.doctors);
            // From here filteredDoctors and doctors are the same list object.
            this.filteredDoctors = this.doctors;
            // setDoctors has copied doctors into the adapter's full list, so this filter selects
            // from the restored data.
            this.doctorAdapter.filter(this.searchText);
        }
    }

    public final void showHospitalTab() {

        // Mirrors showDoctorTab, using the hospital views, icons, list and search text.
        this.searchInput.setText(null);
        this.doctorSearchIcon.setVisibility(View.GONE);
        this.hospitalSearchIcon.setVisibility(View.VISIBLE);
        this.hospitalFilterIcon.setVisibility(View.VISIBLE);
        this.doctorFilterIcon.setVisibility(View.GONE);
        this.doctorRecycler.setVisibility(View.GONE);
        this.hospitalRecycler.setVisibility(View.VISIBLE);
        this.hospitalMode = true;
        this.doctorMode = false;

        if (this.presenter != null) {

            if (this.initialLoad) {
                showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                this.presenter.loadHospitals(this.presenter.getHospitalSearchText());
                return;
            }

            this.searchInput.setText(this.searchText);
            this.hospitalAdapter.setHospitals(this.hospitals);
            this.filteredHospitals = this.hospitals;
            this.hospitalAdapter.filter(this.searchText);
        }
    }

    @Override
    public final void onHospitalsLoaded(ArrayList<BenhVienTuVan> benhVienTuVanArrayList) {

        // The loader state is updated even when the list is null.
        setLoaderState2(1, null);
        // A null list leaves the adapter's current rows in place.
        if (benhVienTuVanArrayList != null) {
            this.filteredHospitals = benhVienTuVanArrayList;
            this.hospitalAdapter.setHospitals(benhVienTuVanArrayList);
        }
    }

    @Override
    public final void onNetworkError(Constants.NetworkError networkError) {
        setLoaderState2(2, null);
        // The loader state is updated before the base class handles the network failure.
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onError(String message) {
        setLoaderState2(2, null);
        // Shown as a long toast after the loader state is updated.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onDoctorsLoaded(ArrayList<BacSyTuVan> bacSyTuVanArrayList) {
        setLoaderState2(1, null);
        if (bacSyTuVanArrayList != null) {
            this.filteredDoctors = bacSyTuVanArrayList;
            this.doctorAdapter.setDoctors(bacSyTuVanArrayList);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-null intent is treated as search results. The "flowTuVan" extra must be present,
        // because `resultFlow.equals` is called on it.
        if (intent != null) {

            this.resultReceived = true;
            String searchText = intent.getStringExtra("textSearchTuVan");
            String resultFlow = intent.getStringExtra("flowTuVan");
            // Unchecked casts: the extras must hold ArrayLists of the named types.
            ArrayList<BenhVienTuVan> hospitals = (ArrayList) intent.getSerializableExtra("listBenhVienTuVan");
            ArrayList<BacSyTuVan> doctors = (ArrayList) intent.getSerializableExtra("listBacSyTuVan");

            // Only the two flow keys change the view. Any other value leaves it as it was, while
            // resultReceived is already true, so onResume will not choose a tab either.
            if (resultFlow.equals("LUONG_TU_CO_SO_Y_TE")) {

                this.searchInput.setText(searchText);
                this.doctorSearchIcon.setVisibility(View.GONE);
                this.hospitalSearchIcon.setVisibility(View.VISIBLE);
                this.hospitalFilterIcon.setVisibility(View.VISIBLE);
                this.doctorFilterIcon.setVisibility(View.GONE);
                this.doctorRecycler.setVisibility(View.GONE);
                this.hospitalRecycler.setVisibility(View.VISIBLE);
                this.hospitalMode = true;
                this.doctorMode = false;
                this.hospitalAdapter.setHospitals(hospitals);
                // The filter text is read back from the input just set, so it matches `searchText` as
                // displayed.
                this.hospitalAdapter.filter(this.searchInput.getEditableText().toString());

            } else if (resultFlow.equals("LUONG_TU_BAC_SY")) {

                this.searchInput.setText(searchText);
                this.doctorSearchIcon.setVisibility(View.VISIBLE);
                this.hospitalSearchIcon.setVisibility(View.GONE);
                this.hospitalFilterIcon.setVisibility(View.GONE);
                this.doctorFilterIcon.setVisibility(View.VISIBLE);
                this.doctorRecycler.setVisibility(View.VISIBLE);
                this.hospitalRecycler.setVisibility(View.GONE);
                this.hospitalMode = false;
                this.doctorMode = true;
                this.doctorAdapter.setDoctors(doctors);
                this.doctorAdapter.filter(this.searchInput.getEditableText().toString());
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Closes the host activity directly; the activity sends back presses here while this
        // fragment is visible.
        this.consultationActivity.finish();
    }

}
