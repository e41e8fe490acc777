// Stands in for the media player's (ExoPlayer-derived) media source factory.
package loading;

public final class SourceFactory {
    private SourceFactory() {
    }

    /** Hands a media source the DRM session manager for a media entry (see app.drm.SessionFactory). */
    public interface Provider {
    }
}
