package app.lottie;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Replaces the fragment in a container and commits, adding the step to the back stack under
 * backStackName when one is given.
 */
public final class FragmentTransactionHelper {

    public static void replace(FragmentTransaction transaction, int containerId, Fragment fragment, String tag, String backStackName) {
        transaction.replace(containerId, fragment, tag);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        transaction.commit();
    }
}
