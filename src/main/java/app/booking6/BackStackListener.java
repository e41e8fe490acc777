/*
 * Re-runs onResume on the fragment now in R.id.container after each back stack change, but only
 * when it is one of the two registration step fragment types.
 */
package app.booking6;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    @Override
    public final void onBackStackChanged() {
        // Reads the activity's fragmentManager field, so this listener must only be added after
        // that field is set.
        Fragment e = host.fragmentManager.findFragmentById(R.id.container);
        if (e instanceof BaseRegistrationStep1Fragment
                 || e instanceof RegistrationStep2Fragment)
            e.onResume();
    }

    public BackStackListener(RegistrationActivity host) {
        super();
        this.host = host;
    }

    public final RegistrationActivity host;
}
