/*
 * Copies the eKYC colour resource ids out of R into int constants, so the screens name their
 * colours through this one class.
 */
package app.ekyc.resources;

import com.briveren.it3.ralvaza.R;

/**
 * Colour resource ids of the eKYC screens, taken from R.
 */
public final class ColorIds {
    /**
     * Each value is a resource id, not a colour, and has to be resolved through the app's
     * resources before drawing.
     */
    public static final int color_blue = R.color.color_blue;
    public static final int color_gray = R.color.color_gray;
    public static final int md_blue = R.color.md_blue;
    public static final int md_green_600 = R.color.md_green_600;
    public static final int md_red_600 = R.color.md_red_600;
    public static final int md_white = R.color.md_white;
    public static final int md_yellow_600 = R.color.md_yellow_600;
}
