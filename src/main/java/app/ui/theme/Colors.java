/*
 * Defines DEFAULT as color int 0, which is fully transparent black in Android's ARGB packing.
 */
package app.ui.theme;

import android.graphics.Color;

public final class Colors {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        Color.rgb(156, 39, 176);
        Color.rgb(128, 0, 128);
        Color.rgb(255, 153, 0);
    }
}
