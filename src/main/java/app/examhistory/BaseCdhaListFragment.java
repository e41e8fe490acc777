/*
 * Shows a vertical list of technical-service results for the patient record selected in
 * PatientRecordActivity, and opens a DiagnosisImageFragment when an item is tapped. onViewReady
 * takes the presenter and the selected record from the host activity. It wires an empty
 * LabResultAdapter that reports taps back to this fragment, then asks the presenter to load the
 * list. onDetailClick swaps the detail screen into the host's container.
 */
package app.examhistory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.diagnosis.DiagnosisImageFragment;
import app.labtest.LabResultAdapter;
import app.patient.BenhAnPresenter;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;

import java.util.ArrayList;

public class BaseCdhaListFragment
  extends BaseFragment
  implements LabResultAdapter.LabResultViewHolder.OnDetailClickListener
{
  public LabResultAdapter adapter;
  public BenhAnPresenter presenter;
  public RecyclerView recyclerView;
  public PatientRecordActivity host;

  @Override
  public final void onViewReady()
  {
    // Without an activity, host and presenter stay null, so the load below is skipped.
    if (this.activity != null)
    {
      this.host = ((PatientRecordActivity)this.activity);
      this.presenter = this.host.presenter;
    }
    this.adapter = new LabResultAdapter(this.context, new ArrayList(), this);
    this.recyclerView.setHasFixedSize(true);
    getContext();
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    this.recyclerView.setLayoutManager(layoutManager);
    this.recyclerView.setAdapter(this.adapter);

    BenhAnPresenter p = this.presenter;
    if (p != null)
    {
      // Needs host.account and host.selectedRecord to be set; the record id is sent as a string
      // with request type 2.
      p.loadThongTinDichVuKyThuat(2, this.host.account.getHospitalCode(), this.host.selectedRecord.getHoSoBenhAnId().toString());
      showLoader2(null, getString(R.string.dang_tai_du_lieu));
    }
  }

  @Override
  public final void onDetailClick(ThongTinDichVuKyThuat result)
  {
    PatientRecordActivity h = this.host;
    Bundle bundle = new Bundle();
    // The tapped item travels to the next screen as a Serializable under the key
    // "thongTinDichVuKyThuat".
    bundle.putSerializable("thongTinDichVuKyThuat", result);
    Fragment fragment = new DiagnosisImageFragment();
    fragment.setArguments(bundle);
    FragmentManager fm = h.fragmentManager;

    androidx.fragment.app.FragmentTransaction f = fm.beginTransaction();
    // Replacing the container and adding the transaction to the back stack lets a back-stack pop
    // return to this list.
    f.replace(R.id.container, fragment, null);
    f.addToBackStack(null);
    f.commit();
  }
}
