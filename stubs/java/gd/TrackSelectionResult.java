// Stands in for the media player's (ExoPlayer-derived) track selector result: per renderer, its
// configuration (null when the renderer is off) and chosen selection.
package gd;

public final class TrackSelectionResult {
    public final Object[] rendererConfigurations;
    public final Object[] selections;

    public TrackSelectionResult(Object[] rendererConfigurations, Object[] selections) {
        this.rendererConfigurations = rendererConfigurations;
        this.selections = selections;
    }
}
