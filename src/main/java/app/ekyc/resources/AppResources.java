package app.ekyc.resources;

import com.briveren.it3.ralvaza.R;

/**
 * Raw resources of the eKYC screens (animations, voice guides, the face model), taken from R.
 */
public final class AppResources {
    public static final int ekyc_arrow_left = R.raw.ekyc_arrow_left;
    public static final int ekyc_arrow_right = R.raw.ekyc_arrow_right;
    public static final int ekyc_arrow_straight = R.raw.ekyc_arrow_straight;
    public static final int face = R.raw.face;
    public static final int voice_start_guide = R.raw.voice_start_guide;
    public static final int voice_start_guide_en = R.raw.voice_start_guide_en;
}
