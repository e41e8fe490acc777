package app.lottie;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;

/**
 * Starts string builders from a first piece, and walks the fragments an activity holds.
 */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    public static StringBuilder create(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder newBuilder(String first) {
        return create(first);
    }

    public static StringBuilder of(String first) {
        return create(first);
    }

    /** The fragments the activity's support fragment manager holds now, in order. */
    public static Iterator iterateFragments(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().iterator();
    }

    public static Iterator fragmentsOf(FragmentActivity activity) {
        return iterateFragments(activity);
    }

    public static Iterator getFragmentIterator(FragmentActivity activity) {
        return iterateFragments(activity);
    }
}
