/*
 * Hosts the insurance-card form. initData places a ChangeInsuranceFragment in R.id.container,
 * passing patientId, insuranceNumber and insuranceImageUrl under the keys the fragment reads in
 * onCreate, unless a fragment is already there. Back and Up presses go to the first visible
 * fragment that implements BackPressedListener.
 */
package insurance;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;

import java.util.List;

import app.base.BaseActivity;

import navigation.FragmentNavigator;

@SuppressLint("Registered")
public class InsuranceActivity extends BaseActivity implements BaseActivity.BackPressedListener {
    /**
     * These default to "" and must be set before initData runs, because they are copied into the
     * fragment arguments only there.
     */
    public String patientId = "";
    public String insuranceNumber = "";
    public String insuranceImageUrl = "";

    @Override
    public final void initData() {
        InsuranceCardFragment f = (InsuranceCardFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // A fragment already in the container is kept, so its state is not replaced by a fresh
        // form.
        if (f == null) {
            Bundle bundle = new Bundle();
            bundle.putString("mID", patientId);
            bundle.putString("mSoBHYT", insuranceNumber);
            bundle.putString("mAnhBHYT", insuranceImageUrl);

            Fragment newFragment = new ChangeInsuranceFragment();
            newFragment.setArguments(bundle);
            FragmentNavigator.replaceFragment(getSupportFragmentManager(), newFragment, R.id.container);
        }
    }

    @Override
    public final void initViews() {
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        // Only the first visible listener gets the press. If none is visible, nothing happens,
        // because the default back behaviour is never invoked.
        for (Fragment frag : fragments) {
            if (frag instanceof BackPressedListener) {
                if (frag.isVisible()) {
                    ((BackPressedListener) frag).onBackPressed();
                    return;
                }
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like back and always reports the event as handled.
        onBackPressed();
        return true;
    }

}
