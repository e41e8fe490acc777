// Stands in for the media player's (ExoPlayer-derived) track selection overrides; only one override,
// rebuilt from a Bundle, is used.
package selection;

import java.util.ArrayList;
import java.util.List;

import app.callbacks3.Bundleable;
import source.TrackGroup;

public final class TrackSelectionOverrides {

    /** Forces the given tracks of one group to be selected. */
    public static final class Override implements Bundleable {
        public final TrackGroup trackGroup;
        public final List<Integer> trackIndices;

        /** Selects every track of the group. */
        public Override(TrackGroup trackGroup) {
            this.trackGroup = trackGroup;
            this.trackIndices = new ArrayList<>();
            for (int i = 0; i < trackGroup.length; i++) {
                trackIndices.add(i);
            }
        }

        public Override(TrackGroup trackGroup, List<Integer> trackIndices) {
            this.trackGroup = trackGroup;
            this.trackIndices = trackIndices;
        }
    }
}
