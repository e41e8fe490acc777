/*
 * Hosts the sharing screens in a single container and owns the presenter that its fragments copy.
 * initData creates a SharingPresenter and, when the container holds no fragment, shows
 * MedicalInfoTabsFragment. showPatientDetail, showTabs and openSummaryFragment each replace the
 * container with a new fragment and add the change to the back stack. The notify methods pass
 * presenter results to every attached fragment that implements the matching listener.
 * onBackPressed hands the key to the first visible fragment that accepts it.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

@SuppressLint("NonConstantResourceId")
public class PatientDetailActivity
    extends BaseActivity
    implements BrilaTorContract, BaseActivity.BackPressedListener {
  /**
   * Static, so it is shared by every instance. It is true between onStart and onStop.
   */
  public static boolean isActive;

  public BrilaTorPresenter presenter;

  @Override
  public final void initData() {
    // The presenter gets this activity as its view. The fragments read this field in their
    // onViewReady.
    presenter = new SharingPresenter(this);
    // A fragment already in the container is kept, for example one restored by the fragment
    // manager. Only an empty container gets the tabs fragment. The cast throws if the fragment
    // there is not a ShareTabsFragment.
    ShareTabsFragment fragment = (ShareTabsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    if (fragment == null) {
      Bundle bundle = new Bundle();
      MedicalInfoTabsFragment tabsFragment = new MedicalInfoTabsFragment();
      tabsFragment.setArguments(bundle);
      FragmentNavigator.showFragment(getSupportFragmentManager(), tabsFragment, R.id.container);
    }
  }

  public final void showPatientDetail(ThongTinChiaSe ybaInfo) {
    Bundle bundle = new Bundle();
    // The tapped item travels serialized under "data" for ShareHistoryFragment to read.
    bundle.putSerializable("data", ybaInfo);
    Fragment fragment = new ShareHistoryFragment();
    fragment.setArguments(bundle);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    // Replace removes whatever the container showed. Because the transaction is added to the back
    // stack, popping the stack brings that fragment back.
    transaction.replace(R.id.container, fragment, null);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  public final void showTabs(boolean tabFocus) {
    Bundle bundle = new Bundle();
    // The flag reaches CategoryListFragment under "tabFocus". Otherwise this follows the same
    // replace-and-stack steps as showPatientDetail.
    bundle.putBoolean("tabFocus", tabFocus);
    Fragment fragment = new CategoryListFragment();
    fragment.setArguments(bundle);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.replace(R.id.container, fragment, null);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  public final void openSummaryFragment() {
    Bundle bundle = new Bundle();
    Fragment fragment = new ChiaSeHistoryDetailFragment();
    fragment.setArguments(bundle);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.replace(R.id.container, fragment, null);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  public final void notifyError(String message) {
    // Every matching interface triggers its own call. A fragment that implements both
    // SharedProfileListener and ShareDeleteListener therefore gets showMessage twice for one
    // error.
    for(Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof SharedProfileListener) {
        ((SharedProfileListener) fragment).showMessage(message);
      }
      if (fragment instanceof ShareInfoListener) {
        ((ShareInfoListener) fragment).showMessage(message);
      }
      if (fragment instanceof ShareDeleteListener) {
        ((ShareDeleteListener) fragment).showMessage(message);
      }
    }
  }

  @Override
  public final void initViews() {}

  @Override
  public final void onResult(BrilaTorPresenter presenter) {
    // Replaces the field only. Fragments that already copied the old presenter in onViewReady keep
    // using it.
    this.presenter = presenter;
  }

  public final void notifySuccess(String message) {
    // Only ShareInfoListener fragments hear about success; other fragments are not notified.
    for(Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof ShareInfoListener) {
        ((ShareInfoListener) fragment).onShareSuccess(message);
      }
    }
  }

  public final void notifyNetworkError(Constants.NetworkError networkError) {
    for(Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof ShareInfoListener) {
        ((ShareInfoListener) fragment).onShareInfoError(networkError);
      }
    }
  }

  @Override
  public final void onBackPressed() {
    // Fragments are checked in getFragments order, and only the first visible BackPressedListener
    // receives the key. If none qualifies, the key does nothing, because super is not called.
    for(Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()) {
        ((BaseActivity.BackPressedListener) fragment).onBackPressed();
        return;
      }
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    isActive = true;
  }

  @Override
  public final void onStop() {
    super.onStop();
    isActive = false;
  }
}
