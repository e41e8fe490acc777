/*
 * Puts the favorite-doctor fragment in the container and attaches a presenter to it.
 */
package doctor;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

@SuppressLint("Registered")
public class FavoriteDoctorActivity extends BaseActivity {

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment existingFragment = fragmentManager.findFragmentById(R.id.container);

        // With an empty container a new fragment is created, bound to its presenter and shown. A
        // fragment restored by the FragmentManager after recreation comes back without a
        // presenter, so a new one is bound to it instead.
        if (existingFragment == null) {
            int defaultValue = FavoriteDoctorFragment.DEFAULT_VALUE;
            Bundle bundle = new Bundle();
            FavoriteDoctorFragment fragment = new FavoriteDoctorFragment();
            fragment.setArguments(bundle);
            new DoctorPresenter(fragment);
            FragmentNavigator.replaceFragment(fragmentManager, fragment, R.id.container);
        } else if (existingFragment instanceof FavoriteDoctorFragment) {
            new DoctorPresenter((FavoriteDoctorFragment) existingFragment);
        }
    }

}
