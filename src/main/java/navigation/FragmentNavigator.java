package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;

import java.util.Map;

/**
 * Puts a screen's fragment into its container. An int names the container; a String is the tag
 * the fragment is found by again, in the screen's R.id.container. Also holds two small helpers
 * that the callers share: the fatal-error check of the callbacks and a map lookup with a default.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    /** Adds the fragment to the container, on top of what it holds. */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().add(containerId, fragment).commit();
    }

    /** Shows the fragment in place of what the container holds. */
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        replace(fragmentManager, fragment, containerId);
    }

    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        replace(fragmentManager, fragment, tag);
    }

    public static void show(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        replace(fragmentManager, fragment, containerId);
    }

    public static void navigate(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        replace(fragmentManager, fragment, containerId);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        replace(fragmentManager, fragment, containerId);
    }

    public static void replace(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    public static void replace(FragmentManager fragmentManager, Fragment fragment, String tag) {
        fragmentManager.beginTransaction().replace(R.id.container, fragment, tag).commit();
    }

    /** Rethrows the errors that no callback may swallow. */
    public static void throwIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    public static Object getOrDefault(Map map, Object key, Object defaultValue) {
        Object value = map.get(key);
        return value != null || map.containsKey(key) ? value : defaultValue;
    }

    public static Object getValue(Map map, Object key, Object defaultValue) {
        return getOrDefault(map, key, defaultValue);
    }
}
