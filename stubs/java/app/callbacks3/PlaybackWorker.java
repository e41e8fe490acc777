// Stands in for the media player's (ExoPlayer-derived) internal playback thread; no member of it is
// used by the code here.
package app.callbacks3;

public final class PlaybackWorker {
}
