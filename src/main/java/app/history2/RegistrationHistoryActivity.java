/*
 * Hosts the registration history screen in R.id.container and forwards back presses to whichever
 * visible fragment handles them.
 */
package app.history2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;

import java.util.List;

import app.base.BaseActivity;
import navigation.FragmentNavigator;

public class RegistrationHistoryActivity extends BaseActivity {
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

        // On a fresh start the container is empty, so a RegistrationHistoryFragment2 with an empty
        // argument bundle is put there; when the container already holds a fragment, nothing new
        // is added.
        RegistrationHistoryFragment registrationHistoryFragment = (RegistrationHistoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);

        if (registrationHistoryFragment == null) {
            int id = RegistrationHistoryFragment2.EMPTY_CODE;
            Bundle bundle = new Bundle();
            Fragment fragment = new RegistrationHistoryFragment2();

            fragment.setArguments(bundle);
            FragmentNavigator.replace(getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragments the activity finishes. Otherwise only the first visible fragment that
        // implements BackPressedListener gets the event, and if none matches, the press has no
        // effect, since super is not called.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments.size() == 0) {
            finish();
        } else {
            for (Fragment fragment : fragments) {

                if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()) {
                    BaseActivity.BackPressedListener listener = (BaseActivity.BackPressedListener) fragment;
                    listener.onBackPressed();
                    break;
                }
            }
        }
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
