// Stands in for the media player's (ExoPlayer-derived) media source factory.
package loading;

public final class SourceFactory {
    private SourceFactory() {
    }

    /** TaskDispatcher3 is one; no member of it is called here. */
    public interface Provider {
    }
}
