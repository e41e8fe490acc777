/*
 * Hosts a multi-step registration flow whose screens all live in R.id.container. initData creates
 * the RegistrationPresenter, puts the first step fragment on the back stack and registers
 * BackStackListener. showStep maps a step number to a fragment: catalog search replaces the
 * current screen, while the hospital picker, second step and time chooser are added on top with
 * the current screen hidden. The static visible flag, set between onStart and onStop, lets network
 * callbacks skip UI work, and showError and onBackPressed fan out to the attached fragments.
 */
package app.booking6;

import android.app.Activity;
import androidx.fragment.app.FragmentTransaction;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;

import app.base.BaseActivity;

/**
 * @noinspection NonConstantResourceId
 */
@SuppressLint("NonConstantResourceId")
public class RegistrationActivity
        extends BaseActivity
        implements RegistrationHost, BaseActivity.BackPressedListener
{

    /**
     * Assigned in initData before BackStackListener is registered, because that listener reads
     * this field.
     */
    public FragmentManager fragmentManager;
    /**
     * Created in initData; TimeSlotFragment.onViewReady takes it from here, and onDestroy disposes
     * its subscriptions.
     */
    public RegistrationPresenter controller;
    /**
     * Static, so it is shared by every instance; ProvinceCallback and RequestListCallback read it
     * before touching fragments.
     */
    public static boolean visible;

    @Override
    public final void onResult(StepView stepView) {
        StepView _stepView = (StepView) stepView;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        new ArrayList<>();
        // The presenter is created before any fragment is committed, so fragments reading
        // controller find it set.
        controller = new RegistrationPresenter(this);
        int index = RegistrationStep1Fragment.STEP1_INDEX;
        Bundle bundle = new Bundle();
        Fragment fragment = new RegistrationStep1Fragment();
        fragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.pop_enter,
                    R.anim.pop_exit);
            // Replace removes whatever is already in the container; the entry is recorded on the
            // back stack under the same tag it is added with.
            transaction.replace(R.id.container, fragment, "DANGKY_KHAMNGAY_STEP1_FRAGMENT");
            transaction.addToBackStack("DANGKY_KHAMNGAY_STEP1_FRAGMENT");
            transaction.commit();
        }
        // Registered after the first commit, so BackStackListener reacts to later back stack
        // changes only.
        fragmentManager.addOnBackStackChangedListener(new BackStackListener(this));
    }

    /**
     * The step number picks the screen; numbers outside these cases, such as 0 or 11, do nothing.
     */
    public final void showStep(int step) {
        switch (step) {
            case 1, 3, 4, 5, 8, 9, 10 -> {
                int type = SearchCatalogFragment.DEFAULT_TYPE;
                Bundle bundle = new Bundle();
                // The step number itself becomes the catalog type, so showStep(4) opens
                // SearchCatalogFragment with type 4.
                bundle.putInt("type", step);
                Fragment dictionaryFragment = new SearchCatalogFragment();
                dictionaryFragment.setArguments(bundle);
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager1.beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.enter,
                        R.anim.exit,
                        R.anim.pop_enter,
                        R.anim.pop_exit);
                transaction.replace(R.id.container, dictionaryFragment, "DANH_MUC_FRAGMENT_KHAMNGAY");
                transaction.addToBackStack("DANH_MUC_FRAGMENT_KHAMNGAY");
                transaction.commit();
            }
            case 2 -> {
                int mode = HospitalPickerFragment.DEFAULT_MODE;
                Bundle bundle = new Bundle();
                HospitalPickerFragment hospitalPickerFragment = new HospitalPickerFragment();
                hospitalPickerFragment.setArguments(bundle);
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager1.beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.enter,
                        R.anim.exit,
                        R.anim.pop_enter,
                        R.anim.pop_exit);
                // Hiding instead of replacing keeps the previous screen and its state alive, so
                // popping this entry removes the picker and shows that screen again.
                transaction.hide(fragmentManager1.findFragmentById(R.id.container));
                transaction.add(R.id.container, hospitalPickerFragment, "BENH_VIEN_FRAGMENT");
                transaction.addToBackStack("BENH_VIEN_FRAGMENT");
                transaction.commit();
            }
            case 6 -> {
                int DEFAULT_VALUE2= ExamRegisterStep2Fragment.DEFAULT_VALUE;
                Bundle bundle = new Bundle();
                ExamRegisterStep2Fragment registerStep2Fragment = new ExamRegisterStep2Fragment();
                registerStep2Fragment.setArguments(bundle);
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager1.beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.enter,
                        R.anim.exit,
                        R.anim.pop_enter,
                        R.anim.pop_exit);
                transaction.hide(fragmentManager1.findFragmentById(R.id.container));
                transaction.add(R.id.container, registerStep2Fragment, "DANGKY_KHAMNGAY_STEP2_FRAGMENT");
                transaction.addToBackStack("DANGKY_KHAMNGAY_STEP2_FRAGMENT");
                transaction.commit();
            }
            case 7 -> {
                int DEFAULT_MODE3= TimeChooserFragment.DEFAULT_MODE3;
                Bundle bundle = new Bundle();
                TimeChooserFragment timeChooserFragment = new TimeChooserFragment();
                timeChooserFragment.setArguments(bundle);
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager1.beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                transaction.hide(fragmentManager1.findFragmentById(R.id.container));
                transaction.add(R.id.container, timeChooserFragment, "CHON_THOI_GIAN_KHAM_FRAGMENT");
                transaction.addToBackStack("CHON_THOI_GIAN_KHAM_FRAGMENT");
                transaction.commit();
            }
        }
    }

    /**
     * Opens the catalog screen for a type and personal profile, or returns to one already on the
     * back stack.
     */
    public final void showCategory(int type, HoSoCaNhan hoSoCaNhanParam) {
        // With flag 0 the pop stops at the named entry and leaves it on top; it returns true when
        // the entry exists, in which case the existing fragment keeps its original type and
        // profile arguments.
        if (!getSupportFragmentManager().popBackStackImmediate("DANH_MUC_FRAGMENT_KHAMNGAY", 0)) {
            int defaultType = SearchCatalogFragment.DEFAULT_TYPE;
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putSerializable("hoSoCaNhanParam", hoSoCaNhanParam);
            Fragment dictionaryFragment = new SearchCatalogFragment();
            dictionaryFragment.setArguments(bundle);
            FragmentManager fragmentManager1 = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager1.beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.pop_enter,
                    R.anim.pop_exit);
            transaction.replace(R.id.container, dictionaryFragment, "DANH_MUC_FRAGMENT_KHAMNGAY");
            transaction.addToBackStack("DANH_MUC_FRAGMENT_KHAMNGAY");
            transaction.commit();
        }
    }

    @Override
    public final void onDestroy() {
        // Null-checked because initData may not have run before the activity is destroyed;
        // disposal runs before super.onDestroy.
        RegistrationPresenter presenter = controller;
        if (presenter != null) {
            presenter.disposables.dispose();
        }
        super.onDestroy();
    }

    {
        getSupportFragmentManager();
    }

    public final void showError(Constants.NetworkError networkError) {
        // Every attached fragment implementing either interface is told; one implementing both
        // receives two calls.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HospitalListView)
                ((HospitalListView) fragment).showError(networkError);
            if (fragment instanceof RegistrationListView)
                ((RegistrationListView) fragment).showError(networkError);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is Activity.RESULT_CANCELED, so cancelled results and results without data
        // end here.
        if (resultCode == 0) return;
        if (data == null) return;
        // Only request code 10015 closes this activity, passing RESULT_OK with an empty Intent
        // back to its caller.
        if (requestCode == 10015) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // With no attached fragments the activity closes; otherwise the first visible fragment
        // that implements BackPressedListener handles the press and the loop stops, and if none
        // matches the press does nothing.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            finish();
        }
        else {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()) {
                    ((BaseActivity.BackPressedListener) fragment).onBackPressed();
                    break;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        controller.getClass();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set after super.onStart so callbacks start delivering once the activity is started.
        visible = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cleared on stop, so network results arriving while the activity is in the background are
        // not shown.
        visible = false;
    }
}
