/*
 * Runs the Covid registration flow. initData creates one BookingPresenter and five step fragments
 * in a fixed list, then shows one of them in R.id.container with enter/exit animations. Fragments
 * share state through the public registrationModel, and showCurrentFragment shows the list entry
 * at currentIndex. onNetworkError passes errors on to attached BookingCallbacks fragments, and
 * Back goes to the visible fragment that handles it. The static isStarted is true from onStart
 * until onStop.
 */
package app.mirovel;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.drm.DrmHelper;
import app.lottie.EnumHelper;

@SuppressLint({"NonConstantResourceId"})
public class CovidRegistrationActivity extends BaseActivity implements BookingHost {
    // Static, so it holds the state of whichever instance last ran onStart or onStop.
    public static boolean isStarted;
    public BookingPresenter registrationModel;
    public FragmentManager fragmentManager;
    // Raw list of the step fragments in display order: CovidStep1Fragment, CovidStep2Fragment,
    // DoctorListFragment, TimeSlotSelectionFragment and CovidStep3Fragment, at positions 0 to 4.
    public ArrayList fragments;
    public int currentIndex = 0;
    // These are positions in fragments: step2Index 1 is the CovidStep2Fragment entry, and
    // step5Index 4 is the CovidStep3Fragment entry.
    public int step2Index = 1;
    public int step3Index = 2;
    public int step4Index = 3;
    public int step5Index = 4;
    public boolean reverseDirection = false;
    // Both strings are copied into step 2's arguments when initData runs, so they reach that
    // fragment only if they are set first; otherwise it gets the empty defaults.
    public String patientId = "";
    public String patientName = "";

    /**
     * Takes the presenter handed over as the result.
     */
    @Override
    public final void onResult(Object result) {
        // The result must be a BookingPresenter, or the cast throws ClassCastException.
        registrationModel = (BookingPresenter) result;
    }

    @Override
    public final void initData() {
        this.fragments = new ArrayList();
        // Fragments read this presenter through the public field, as
        // BaseCovidStepFragment.onViewReady does.
        this.registrationModel = new BookingPresenter(this);
        int i = CovidStep1Fragment.DEFAULT_INDEX;
        Bundle bundle = new Bundle();
        Fragment fragment = new CovidStep1Fragment();
        fragment.setArguments(bundle);
        int i1 = CovidStep2Fragment.DEFAULT_INDEX;
        Bundle bundle1 = new Bundle();
        // Step 2's onCreate reads these keys back into its own patientId and patientName.
        bundle1.putString("idBenhNhan", this.patientId);
        bundle1.putString("tenBenhNhan", this.patientName);
        Fragment fragment1 = new CovidStep2Fragment();
        fragment1.setArguments(bundle1);
        int i2 = DoctorListFragment.INITIAL_VALUE;
        Bundle bundle2 = new Bundle();
        Fragment fragment2 = new DoctorListFragment();
        fragment2.setArguments(bundle2);
        int i3 = TimeSlotSelectionFragment.INITIAL_VALUE3;
        Bundle bundle3 = new Bundle();
        Fragment fragment3 = new TimeSlotSelectionFragment();
        fragment3.setArguments(bundle3);
        int i4 = CovidStep3Fragment.DEFAULT_INDEX;
        Bundle bundle4 = new Bundle();
        Fragment fragment4 = new CovidStep3Fragment();
        fragment4.setArguments(bundle4);
        this.fragments.add(fragment);
        this.fragments.add(fragment1);
        this.fragments.add(fragment2);
        this.fragments.add(fragment3);
        this.fragments.add(fragment4);
        this.fragmentManager = getSupportFragmentManager();
        // Both branches build the same animated transaction; only the fragment differs. With the
        // defaults (reverseDirection false, currentIndex 0), CovidStep1Fragment is shown first,
        // and with reverseDirection true it is the CovidStep2Fragment at step2Index.
        EnumHelper.replaceFragment(this.reverseDirection ? DrmHelper.createTransaction(this.fragmentManager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit) : DrmHelper.createTransaction(this.fragmentManager, R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit), R.id.container, this.reverseDirection ? (Fragment) this.fragments.get(this.step2Index) : (Fragment) this.fragments.get(this.currentIndex), null, null);
    }

    public final void showCurrentFragment() {
        // An index outside 0 to size-1, such as 5 with five entries, is ignored instead of
        // throwing; this switch uses a plain transaction with no animations.
        if (this.currentIndex >= 0 && this.currentIndex < this.fragments.size()) {
            EnumHelper.replaceFragment(this.fragmentManager.beginTransaction(), R.id.container, (Fragment) this.fragments.get(this.currentIndex), null, null);
        }
    }

    public final void onNetworkError(final Constants.NetworkError networkError) {
        // Every attached fragment that implements BookingCallbacks gets the error, whether or not
        // it is visible.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BookingCallbacks) {
                ((BookingCallbacks) fragment).showError(networkError);
            }
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onBackPressed() {
        // With no attached fragments the activity finishes. Otherwise only the first visible
        // BackPressedListener fragment handles Back, and if none matches the press does nothing,
        // because super.onBackPressed is never called.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        }
        else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if ((fragment instanceof BaseActivity.BackPressedListener) && fragment.isVisible()) {
                    ((BaseActivity.BackPressedListener) fragment).onBackPressed();
                    return;
                }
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
        isStarted = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cleared after super.onStop, so isStarted is false whenever the activity is not started.
        isStarted = false;
    }
}
