/*
 * Lists ThongTinDichVuKyThuat entries for a patient record in a vertical RecyclerView and opens a
 * detail fragment for the entry passed to onDetailClick. When the view is ready, it takes its
 * presenter and selected record from the hosting PatientRecordActivity. It then attaches an
 * adapter over an empty list, with this fragment as the adapter's OnDetailClickListener, and asks
 * the presenter to load entries while a loader shows. A subclass must set recyclerView before
 * onViewReady runs, because the field is used there without a check.
 */
package app.labtest;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.examhistory.PatientRecordActivity;
import app.examhistory.ServiceResultDetailFragment;
import app.labtest.LabResultAdapter.LabResultViewHolder;
import app.patient.BenhAnPresenter;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;

import java.util.ArrayList;

public class BaseLabResultFragment extends BaseFragment implements LabResultViewHolder.OnDetailClickListener {
    public PatientRecordActivity host;
    public BenhAnPresenter presenter;
    public LabResultAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public final void onViewReady() {
        // With no activity, host and presenter stay null, and the presenter null check below skips
        // the load.
        if (this.activity != null) {
            this.host = (PatientRecordActivity) this.activity;
            this.presenter = this.host.presenter;
        }

        this.adapter = new LabResultAdapter(context, new ArrayList(), this);
        this.recyclerView.setHasFixedSize(true);

        getContext();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(mLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // The load runs only when a presenter, an account and a record id all exist. The id is
        // sent as a string and the literal 1 is passed unchanged.
        if (this.presenter != null && this.host.account != null && this.host.selectedRecord.getHoSoBenhAnId() != null) {
            this.presenter.loadThongTinDichVuKyThuat(1, this.host.account.getHospitalCode(), this.host.selectedRecord.getHoSoBenhAnId().toString());
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
        }
    }

    @Override
    public final void onDetailClick(ThongTinDichVuKyThuat data) {
        // The entry reaches the detail fragment as a Serializable under the key
        // thongTinDichVuKyThuat. The replace goes onto the back stack, so Back returns to this
        // list.
        PatientRecordActivity patientRecordActivity = this.host;
        ServiceResultDetailFragment serviceResultDetailFragment = new ServiceResultDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("thongTinDichVuKyThuat", data);
        serviceResultDetailFragment.setArguments(bundle);
        FragmentManager fragmentManager = patientRecordActivity.fragmentManager;
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, serviceResultDetailFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
