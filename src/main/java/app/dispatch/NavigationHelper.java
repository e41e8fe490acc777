package app.dispatch;

import android.app.Activity;

import androidx.core.app.NavUtils;

/**
 * Up navigation: to the parent activity the manifest names, or, where it names none, back by
 * finishing this one.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    public static void navigateUp(Activity activity) {
        if (NavUtils.getParentActivityName(activity) != null) {
            NavUtils.navigateUpFromSameTask(activity);
        } else {
            activity.finish();
        }
    }
}
