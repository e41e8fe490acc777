// Stands in for the media player's (ExoPlayer-derived) track selector result: per renderer, its
// configuration (null when the renderer is off).
package gd;

public final class TrackSelectionResult {
    public final Object[] rendererConfigurations;

    public TrackSelectionResult(Object[] rendererConfigurations) {
        this.rendererConfigurations = rendererConfigurations;
    }
}
