/*
 * Hosts the medical-record screens in one fragment container and sits between the presenter and
 * those fragments. initData creates the presenter and a single MedicalRecordListFragment, keeps
 * that fragment in fragments and shows it; other screens are swapped in with back-stack entries.
 * The presenter's results go through the dispatch methods, which hand each list to every attached
 * fragment that implements the matching view interface. The fragments read account, selectedRecord
 * and presenter from this activity directly.
 */
package app.examhistory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.BenhAnRespone;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietBenhAnResponse;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietVienPhiParam;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.model.patient.VienPhiParam;

import app.base.BaseActivity;
import app.lottie.EnumHelper;
import app.patient.BenhAnListView;
import app.patient.BenhAnPresenter;
import app.patient.PatientDataView;
import app.patient.PatientPresenter;
import app.patient.ViewContract;

import java.util.ArrayList;

public class PatientRecordActivity
  extends BaseActivity
  implements ViewContract
{
  public FragmentManager fragmentManager;
  public BenhAnPresenter presenter;
  public ArrayList fragments;
  /**
   * account and selectedRecord are read by the fragments for the hospital code, patient id and
   * record id.
   */
  public ListTaiKhoanParam account;
  /**
   * True between onStart and onStop.
   */
  public boolean isStarted = false;
  public BenhAnRespone selectedRecord;

  @Override
  public final void initData()
  {
    this.presenter = new PatientPresenter(this);
    this.fragments = new ArrayList<>();
    int flags = MedicalRecordListFragment.NO_FLAGS;
    Bundle bundle = new Bundle();
    Fragment fragment = new MedicalRecordListFragment();
    fragment.setArguments(bundle);
    // Kept in fragments so that showListFragment can put back this same instance, with its stored
    // dates and records.
    this.fragments.add(fragment);

    FragmentManager supportFragmentManager = getSupportFragmentManager();
    this.fragmentManager = supportFragmentManager;

    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
    EnumHelper.replaceFragment(transaction, R.id.container, (Fragment)this.fragments.get(0), null, null);
  }

  @Override
  public final void initViews() {}

  @Override
  public final void onResult(BenhAnPresenter object)
  {
    // Replaces the presenter created in initData; onResume and onDestroy act on whichever
    // presenter is current.
    this.presenter = object;
  }

  @Override
  public final void onDestroy()
  {
    this.presenter.dispose();
    super.onDestroy();
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    // The presenter is started on every resume, not just the first.
    this.presenter.start();
  }

  public final void dispatchRecords(ArrayList<BenhAnRespone> list)
  {
    // Every attached fragment that implements BenhAnListView gets the same list; if none is
    // attached, the result is dropped.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof BenhAnListView) {
        ((BenhAnListView)fragment).showBenhAnList(list);
      }
    }
  }

  public final void dispatchPageData(int requestType, ArrayList list)
  {
    // Same pattern for PatientDataView, with the request type passed through unchanged.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof PatientDataView) {
        ((PatientDataView)fragment).showListAt(requestType, list);
      }
    }
  }

  public final void dispatchDetails(ArrayList<ChiTietBenhAnResponse> list)
  {
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof PatientDataView) {
        ((PatientDataView)fragment).showChiTietBenhAn(list);
      }
    }
  }

  public final void dispatchPrescriptions(ArrayList<ListDonThuocParam> list)
  {
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof PatientDataView) {
        ((PatientDataView)fragment).showDonThuoc(list);
      }
    }
  }

  public final void dispatchFeeDetails(ArrayList<ChiTietVienPhiParam> list)
  {
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof PatientDataView) {
        ((PatientDataView)fragment).showChiTietVienPhi(list);
      }
    }
  }

  public final void dispatchHospitalFees(ArrayList<VienPhiParam> list)
  {
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof PatientDataView) {
        ((PatientDataView)fragment).showVienPhi(list);
      }
    }
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    this.isStarted = true;
  }

  @Override
  public final void onStop()
  {
    super.onStop();
    this.isStarted = false;
  }

  @Override
  public final void onBackPressed()
  {
    if (getSupportFragmentManager().getFragments().size() == 0)
    {
      finish();
      return;
    }
    // Only the first visible fragment that handles back presses gets the event
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      // If no visible fragment handles the event, nothing happens: super.onBackPressed is not
      // called, so the back stack is not popped.
      if ((fragment instanceof BaseActivity.BackPressedListener) && (fragment.isVisible()))
      {
        ((BaseActivity.BackPressedListener)fragment).onBackPressed();
        break;
      }
    }
  }

  public final void openTabFragment(int index)
  {
    Bundle bundle = new Bundle();
    // tabFocus tells ExamHistoryFragment which tab to show; the service-result screens call this
    // with 1.
    bundle.putInt("tabFocus", index);
    Fragment fragment = new ExamHistoryFragment();
    fragment.setArguments(bundle);

    FragmentManager fm = this.fragmentManager;
    androidx.fragment.app.FragmentTransaction f = fm.beginTransaction();
    f.replace(R.id.container, fragment, null);
    f.addToBackStack(null);
    f.commit();
  }

  public final void showListFragment()
  {
    // Does nothing when the list is empty; otherwise it reuses the first fragment instead of
    // creating a new one.
    if (this.fragments.size() > 0)
    {
      FragmentManager fm = this.fragmentManager;
      EnumHelper.replaceFragment(fm.beginTransaction(), R.id.container, (Fragment)this.fragments.get(0), null, null);
    }
  }
}
