/*
 * Hosts the picker screens in R.id.container and owns the presenter that the fragments share.
 * initData creates the presenter, onResume shows a HealthCheckListFragment when the container is
 * empty, and openDistricts either pushes the area list or returns to it. Network errors and back
 * presses are forwarded to the fragments that implement the matching interfaces.
 */
package healthcheck.district;

import androidx.fragment.app.FragmentTransaction;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

@SuppressLint("NonConstantResourceId")
public class HospitalActivity extends BaseActivity implements HealthCheckViewHost {
    /**
     * Created in initData and replaced by onResult. Fragments copy it in onViewReady, so it must
     * be set by then.
     */
    public HealthCheckView presenter;
    /**
     * districtTag names both the DistrictFragment transaction and its back-stack entry.
     */
    public String districtTag = "DANH_MUC_FRAGMENT";
    public String hospitalTag = "BENH_VIEN_FRAGMENT";

    public HospitalActivity() {
    }
    public void openDistricts(String parentCode, String level) {
        // If an entry named districtTag is on the back stack and something above it is popped, the
        // existing fragment returns with its original arguments and the codes passed here are
        // ignored. Only when nothing is popped is a new DistrictFragment pushed.
        if (!getSupportFragmentManager().popBackStackImmediate(districtTag, 0)) {
            Bundle args = new Bundle();
            args.putString("maDiaPhuongCha", parentCode);
            args.putString("capDiaPhuong", level);
            Fragment fragment = new DistrictFragment();
            fragment.setArguments(args);

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Custom enter, exit and pop animations are set, and adding to the back stack makes a
            // back press return to the fragment being replaced.
            ft.setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit);
            ft.replace(R.id.container, fragment, districtTag);
            ft.addToBackStack(districtTag);
            ft.commit();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        presenter = new HealthCheckPresenter(this);
    }

    /**
     * Each attached fragment receives the error; a fragment that implements several of these
     * interfaces is called once per interface.
     */
    public void onNetworkError(Constants.NetworkError errorType) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof HospitalLoadCallback) {
                ((HospitalLoadCallback) f).onNetworkError(errorType);
            }
            if (f instanceof AreaLoadCallback) {
                ((AreaLoadCallback) f).onNetworkError(errorType);
            }
            if (f instanceof HealthCheckListCallback) {
                ((HealthCheckListCallback) f).onNetworkError(errorType);
            }
        }
    }

    @Override
    public void onResult(HealthCheckView result) {
        this.presenter = (HealthCheckView) result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only an empty container gets the list fragment, so resuming while a fragment is already
        // shown keeps that fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            Bundle args = new Bundle();
            HealthCheckListFragment fragment = new HealthCheckListFragment();
            fragment.setArguments(args);
            FragmentNavigator.replaceFragment(this.getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragments the activity finishes. Otherwise only the first visible
        // BackPressedListener handles the press, and if none is visible the press is ignored.
        if (this.getSupportFragmentManager().getFragments().size() == 0) {
            this.finish();
        } else {
            for (Fragment f : this.getSupportFragmentManager().getFragments()) {
                if (f instanceof BackPressedListener) {
                    if (f.isVisible()) {
                        ((BackPressedListener) f).onBackPressed();
                        break;
                    }
                }
            }
        }
    }
}
