// Stands in for the media player's (ExoPlayer-derived) rating base type; its vendored subclasses are
// PercentValue and ThumbRating.
package app.callbacks3;

import android.os.Bundle;

public abstract class Rating implements Bundleable {
    /** Rebuilds a rating of the type stored under key "0" (1 = percentage, 3 = thumb). */
    public static final Bundleable.Creator CREATOR = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            int type = bundle.getInt(Integer.toString(0, 36), -1);
            if (type == 1) {
                return PercentValue.BUNDLE_CREATOR.fromBundle(bundle);
            }
            if (type == 3) {
                return ThumbRating.CREATOR.fromBundle(bundle);
            }
            throw new IllegalArgumentException("Unknown rating type: " + type);
        }
    };
}
