package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Compatibility lookups the screens use.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** Resolves a colour resource for the context's theme, on every API level. */
    public static final class ColorResolver {

        private ColorResolver() {
        }

        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        public static int resolve(Context context, int colorRes) {
            return getColor(context, colorRes);
        }
    }
}
