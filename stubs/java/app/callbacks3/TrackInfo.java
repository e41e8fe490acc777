// Stands in for the media player's (ExoPlayer-derived) track information; only one group's info,
// rebuilt from a Bundle by TaskDispatcher2, is used.
package app.callbacks3;

import source.TrackGroup;

public final class TrackInfo {

    /** A track group with, per track, its support level and whether it is selected. */
    public static final class Group implements Bundleable {
        public final TrackGroup trackGroup;
        public final int[] trackSupport;
        public final int selection;
        public final boolean[] trackSelected;

        public Group(TrackGroup trackGroup, int[] trackSupport, int selection, boolean[] trackSelected) {
            this.trackGroup = trackGroup;
            this.trackSupport = trackSupport;
            this.selection = selection;
            this.trackSelected = trackSelected;
        }

        /** Bundle keys are field indexes in base 36. */
        public static String keyForField(int field) {
            return Integer.toString(field, 36);
        }
    }
}
