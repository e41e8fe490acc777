// Stands in for the media player's (ExoPlayer-derived) media source listener types; CallbackDispatcher2
// is one, and no member of it is called.
package mediasource;

public final class MediaListeners {
    private MediaListeners() {
    }

    public interface Listener {
    }
}
