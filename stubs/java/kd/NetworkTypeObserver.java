// Stands in for the media player's (ExoPlayer-derived) network type observer, under the name the
// vendored player code gives it: it keeps the current network type, guarded by lock.
package kd;

public final class NetworkTypeObserver {
    public final Object lock = new Object();
    /** The current network type (0 = unknown). */
    public int currentType;

    public interface Listener {
        void onTypeChanged(int networkType);
    }
}
