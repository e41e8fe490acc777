// Stands in for the media player's (ExoPlayer-derived) list of the track groups a period exposes.
package uc;

import source.TrackGroup;

public final class TrackGroupList {
    public static final TrackGroupList EMPTY = new TrackGroupList();

    public final TrackGroup[] groups;

    public TrackGroupList(TrackGroup... groups) {
        this.groups = groups;
    }
}
