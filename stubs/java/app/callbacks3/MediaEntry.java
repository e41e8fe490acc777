// Stands in for the media player's (ExoPlayer-derived) media item; only its clipping settings,
// rebuilt from a Bundle, are used.
package app.callbacks3;

public final class MediaEntry {

    /** Which part of the media plays. */
    public static class Clipping {
        public final long startPositionMs;
        /** Long.MIN_VALUE plays to the end. */
        public final long endPositionMs;
        public final boolean relativeToLiveWindow;
        public final boolean relativeToDefaultPosition;
        public final boolean startsAtKeyFrame;

        public Clipping(Builder builder) {
            this.startPositionMs = builder.startPositionMs;
            this.endPositionMs = builder.endPositionMs;
            this.relativeToLiveWindow = builder.relativeToLiveWindow;
            this.relativeToDefaultPosition = builder.relativeToDefaultPosition;
            this.startsAtKeyFrame = builder.startsAtKeyFrame;
        }

        /** Bundle keys are field indexes in base 36. */
        public static String keyForField(int field) {
            return Integer.toString(field, 36);
        }

        public static final class Builder {
            public long startPositionMs;
            public long endPositionMs = Long.MIN_VALUE;
            public boolean relativeToLiveWindow;
            public boolean relativeToDefaultPosition;
            public boolean startsAtKeyFrame;
        }
    }

    public static final class ClippingProperties extends Clipping implements Bundleable {
        public ClippingProperties(Clipping.Builder builder) {
            super(builder);
        }
    }
}
