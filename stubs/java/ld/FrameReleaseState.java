// Stands in for the media player's (ExoPlayer-derived) video frame release timing state.
package ld;

import android.view.Display;

public final class FrameReleaseState {
    /** Duration of one display frame, or -9223372036854775807L when unknown. */
    public long frameDurationNs = -9223372036854775807L;
    /** How late a frame may be released, or -9223372036854775807L when unknown. */
    public long releaseThresholdNs = -9223372036854775807L;

    public interface DisplayListener {
        /** Told the current display (null when there is none) so the frame timing can follow it. */
        interface FrameCallback {
            void updateFrameInterval(Display display);
        }
    }
}
