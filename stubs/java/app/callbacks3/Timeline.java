// Stands in for the media player's (ExoPlayer-derived) timeline; only its Window, which is rebuilt
// from a Bundle, is used.
package app.callbacks3;

import ads.MediaPeriodId;

public abstract class Timeline {
    /** A timeline with no windows. */
    public static final Timeline EMPTY = new Timeline() {
    };

    public static final class Window implements Bundleable {
        public Object id;
        public Object uid;
        public int windowIndex;
        /** -9223372036854775807L when unknown. */
        public long durationUs;
        public long positionInWindowUs;
        public MediaPeriodId adPlaybackState = MediaPeriodId.EMPTY;
        public boolean isPlaceholder;

        /** Bundle keys are field indexes in base 36. */
        public static String keyFor(int field) {
            return Integer.toString(field, 36);
        }

        public Window set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, MediaPeriodId adPlaybackState, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            this.isPlaceholder = isPlaceholder;
            return this;
        }
    }
}
