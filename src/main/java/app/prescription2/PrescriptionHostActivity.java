/*
 * Hosts the prescription screens in one container. initData creates a presenter and two fragments:
 * an AllRecordsFragment given the account as an argument, and a PrescriptionDetailScreen with
 * empty arguments. It stores them in that order and shows the one at selectedTab.
 * showSelectedFragment swaps the container to whichever index selectedTab names. Back presses go
 * to a visible fragment that listens for them, and a static flag tracks whether the activity is
 * between onStart and onStop.
 */
package app.prescription2;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import app.base.BaseActivity;
import app.lottie.EnumHelper;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class PrescriptionHostActivity extends BaseActivity implements PrescriptionListView {

    /**
     * Static, so shared by all instances; set in onStart and cleared in onStop.
     */
    public static boolean isInForeground;
    public ArrayList fragments;
    public FragmentManager fragmentManager;
    public PrescriptionPresenter presenter;
    public int selectedTab = 0;
    public int defaultTab = 1;
    public ListTaiKhoanParam accountParam;

    @Override
    public final void onBackPressed() {
        // With no fragments attached, back simply closes the activity.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
            return;
        }
        // Only the first visible listener handles the press; if none matches, the press is
        // consumed and nothing happens.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BackPressedListener && fragment.isVisible()) {
                ((BackPressedListener) fragment).onBackPressed();
                return;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        isInForeground = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isInForeground = false;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        this.fragments = new ArrayList();
        this.presenter = new PrescriptionPresenter(this);
        int p = AllRecordsFragment.TAG_INDEX;
        Bundle b = new Bundle();
        b.putSerializable("taiKhoanParam", this.accountParam);
        AllRecordsFragment fragment = new AllRecordsFragment();
        fragment.setArguments(b);
        Bundle b2 = new Bundle();
        PrescriptionDetailScreen fragment2 = new PrescriptionDetailScreen();
        fragment2.setArguments(b2);
        // This order defines the tab indices: selectedTab 0, its initial value, shows the list
        // fragment and 1 the detail fragment.
        this.fragments.add(fragment);
        this.fragments.add(fragment2);
        this.fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        EnumHelper.replaceFragment(fragmentTransaction, R.id.container, (Fragment) this.fragments.get(this.selectedTab), null, null);
    }

    public final void showSelectedFragment() {
        int i = this.selectedTab;
        // Out-of-range indices are ignored. Unlike initData, this swap sets no custom animations.
        if (i < 0 || i >= this.fragments.size()) {
            return;
        }
        EnumHelper.replaceFragment(this.fragmentManager.beginTransaction(), R.id.container, (Fragment) this.fragments.get(this.selectedTab), null, null);
    }

    /**
     * The presenter is built in initData, so no result needs to be kept here.
     */
    @Override
    public final void onResult(Object result) {
    }
}
