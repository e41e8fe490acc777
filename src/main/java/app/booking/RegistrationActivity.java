/*
 * Hosts a two-step registration flow in one container: initData creates the presenter and both
 * step fragments and shows the one at currentTab, and goToStep swaps in another with the same
 * animations. Back presses go to the visible fragment that handles them, network errors are sent
 * to every fragment implementing RegistrationFragmentView, and a non-cancelled result with data
 * for request 10015 closes the screen with RESULT_OK.
 */
package app.booking;

import android.app.Activity;
import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.BaseActivity;
import app.lottie.EnumHelper;

public class RegistrationActivity extends BaseActivity implements RegistrationView {
    public RegistrationPresenter presenter;
    public FragmentManager fragmentManager;
    public ArrayList fragments;
    /**
     * Index into fragments; starting at 0 makes initData show the first fragment added.
     */
    public int currentTab = 0;
    public int defaultTab = 1;
    /**
     * Static, so it is shared by every instance: true from onStart until onStop.
     */
    public static boolean isStarted = false;

    @Override
    public void onResult(RegistrationPresenter result) {
        this.presenter = (RegistrationPresenter) result;
    }

    @Override
    public void initData() {
        this.presenter = new RegistrationPresenterImpl(this);
        this.fragments = new ArrayList();
        int registerType = OfflineRegistrationFragment.DEFAULT_VALUE;
        Bundle bundle = new Bundle();
        Fragment fragInfo = new OfflineRegistrationFragment();
        fragInfo.setArguments(bundle);
        int examType = ExamConfirmFragment.DEFAULT_VALUE;
        Bundle bundle1 = new Bundle();
        Fragment fragConfirm = new ExamConfirmFragment();
        fragConfirm.setArguments(bundle1);
        // Insertion order fixes the step indexes used by currentTab and goToStep.
        this.fragments.add(fragInfo);
        this.fragments.add(fragConfirm);
        this.fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        // Animations are set before the replace so they apply to it; enter and exit play on
        // forward moves, pop_enter and pop_exit on back stack pops.
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        Fragment currentFragment = (Fragment) this.fragments.get(this.currentTab);
        EnumHelper.replaceFragment(ft, R.id.container, currentFragment, null, null);
    }

    /** Shows the tab at the given index: 0 is the registration form, 1 the exam confirmation. */
    public void goToStep(int step) {
        this.currentTab = step;
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        EnumHelper.replaceFragment(ft, R.id.container, (Fragment) this.fragments.get(step), null, null);
    }

    /**
     * true calls showLoader; false passes loader state 1 to setLoaderState.
     */
    public void showLoading(boolean show) {
        if (show) {
            showLoader(null, null);
        } else {
            setLoaderState(1, null);
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragments attached there is nothing to step back through, so the activity
        // closes.
        if (this.getSupportFragmentManager().getFragments().size() == 0) {
            this.finish();
        } else {
            Iterator iterator = this.getSupportFragmentManager().getFragments().iterator();

            while (iterator.hasNext()) {
                Fragment fragment2 = (Fragment) iterator.next();
                // Only the first visible listener receives the press, and the activity does not
                // finish here, so that fragment decides whether to leave.
                if (fragment2 instanceof BaseActivity.BackPressedListener && fragment2.isVisible()) {
                    ((BaseActivity.BackPressedListener) fragment2).onBackPressed();
                    break;
                }
            }
        }


    }

    @Override
    public void initViews() {

    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED, so a cancelled result, or one without data, keeps the screen open.
        if (resultCode != 0) {
            if (data != null && requestCode == 10015) {
                this.setResult(Activity.RESULT_OK, new Intent());
                this.finish();
            }
        }
    }

    public void showNetworkError(Constants.NetworkError error) {
        List ds = this.getSupportFragmentManager().getFragments();
        Iterator iterator = ds.iterator();
        while (iterator.hasNext()) {
            Fragment f2 = (Fragment) iterator.next();
            // Every matching fragment receives the error, whether visible or not.
            if (f2 instanceof RegistrationFragmentView) {
                ((RegistrationFragmentView) f2).showError(error);
            }
        }

    }
}
