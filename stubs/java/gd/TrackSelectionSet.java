// Stands in for the media player's (ExoPlayer-derived) set of track selections, one per renderer
// (null where a renderer plays nothing).
package gd;

public final class TrackSelectionSet {
    public final Object[] selections;

    public TrackSelectionSet(Object... selections) {
        this.selections = selections;
    }
}
