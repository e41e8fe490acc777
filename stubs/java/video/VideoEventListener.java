// Stands in for the media player's (ExoPlayer-derived) video renderer event listener and the
// dispatcher that holds it.
package video;

import decoder.DecoderCounters;

public interface VideoEventListener {
    /** The video renderer was turned off; counters are its decoder's final counts. */
    void onDisabled(DecoderCounters counters);

    void onDecoderReleased(String decoderName);

    final class EventDispatcher {
        public final VideoEventListener listener;

        public EventDispatcher(VideoEventListener listener) {
            this.listener = listener;
        }
    }
}
