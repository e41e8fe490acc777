package app.callbacks3;

/**
 * Listener types that player state changes are sent to, one change per call. A listener overrides
 * only the changes it cares about.
 */
public final class PlayerEvents {
    private PlayerEvents() {
    }

    public interface Listener {
        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onStateChanged(int state) {
        }

        /** A change that carries no value, such as the player having been seeked. */
        default void onPlayerEvent() {
        }

        default void onPlayerStateChanged(PlayerState state) {
        }

        default void onPlayerErrorChanged(Object error) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters parameters) {
        }
    }

    /** Sends one change to one listener. */
    public interface EventCallback {
        void invoke(Object listener);
    }
}
