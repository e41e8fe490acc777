/*
 * Re-exports, from the app's generated R class, the styleable arrays and attribute indexes of two
 * custom views, so the views can read their attributes through these constants. Each int[] is the
 * attribute set passed to obtainStyledAttributes, and each int is the position of one attribute
 * within that array.
 */
package resource;

import com.briveren.it3.ralvaza.R;

/**
 * The styleables of the DorriNex custom views, by the names those views read.
 */
public final class StyleableResources {

    /**
     * The attribute set of DorriNexInforAccountView; the five indexes below point into it.
     */
    public static final int[] DorriNexInforAccountView = R.styleable.DorriNexInforAccountView;
    public static final int DorriNexInforAccountView_image = R.styleable.DorriNexInforAccountView_image;
    public static final int DorriNexInforAccountView_image_height = R.styleable.DorriNexInforAccountView_image_height;
    public static final int DorriNexInforAccountView_image_show = R.styleable.DorriNexInforAccountView_image_show;
    public static final int DorriNexInforAccountView_image_weidth = R.styleable.DorriNexInforAccountView_image_weidth;
    public static final int DorriNexInforAccountView_text = R.styleable.DorriNexInforAccountView_text;

    /**
     * The same pairing for DorriNexMultiColorTextView and its four attributes.
     */
    public static final int[] DorriNexMultiColorTextView = R.styleable.DorriNexMultiColorTextView;
    public static final int DorriNexMultiColorTextView_colors = R.styleable.DorriNexMultiColorTextView_colors;
    public static final int DorriNexMultiColorTextView_defColor = R.styleable.DorriNexMultiColorTextView_defColor;
    public static final int DorriNexMultiColorTextView_spilt = R.styleable.DorriNexMultiColorTextView_spilt;
    public static final int DorriNexMultiColorTextView_texts = R.styleable.DorriNexMultiColorTextView_texts;

    private StyleableResources() {
    }
}
