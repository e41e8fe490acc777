// Stands in for the media player's (ExoPlayer-derived) video size: width, height, rotation and
// pixel ratio.
package video;

import app.callbacks3.Bundleable;

public final class PlaybackParameters implements Bundleable {
    public final float pixelWidthHeightRatio;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public PlaybackParameters(float pixelWidthHeightRatio, int width, int height, int rotationDegrees) {
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    /** Bundle keys are field indexes in base 36. */
    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }
}
