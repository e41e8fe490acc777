// Stands in for the media player's (ExoPlayer-derived) player interface; only its listener is used.
package app.callbacks3;

import gd.TrackSelectionSet;
import uc.TrackGroupList;

public interface PlayerControl {
    interface Listener {
        void onTracksChanged(TrackGroupList trackGroups, TrackSelectionSet trackSelections);
    }
}
