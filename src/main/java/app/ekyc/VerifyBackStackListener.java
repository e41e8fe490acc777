/*
 * On each back-stack change, re-runs onResume on the fragment now in the container when it is one
 * of the four verification screen types. This lets a screen revealed by popping refresh itself.
 */
package app.ekyc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;

public final class VerifyBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final VerifyProfileActivity activity;

    public VerifyBackStackListener(VerifyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        final Fragment fragment = activity.fragmentManager
                .findFragmentById(R.id.container);
        if (fragment instanceof EkycCaptureFragment || fragment instanceof BaseVerifyFragment
                || fragment instanceof BaseVerifyMessageFragment || fragment instanceof BaseVerifyActionFragment) {
            fragment.onResume();
        }
    }
}
