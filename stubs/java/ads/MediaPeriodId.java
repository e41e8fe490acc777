// Stands in for the media player's (ExoPlayer-derived) ad playback state of a media period.
package ads;

import android.os.Bundle;

import app.callbacks3.Bundleable;

public final class MediaPeriodId implements Bundleable {
    /** No ads: nothing to resume, duration unknown. */
    public static final MediaPeriodId EMPTY = new MediaPeriodId(0, -9223372036854775807L);

    public static final Bundleable.Creator CREATOR = new Bundleable.Creator() {
        @Override
        public Bundleable fromBundle(Bundle bundle) {
            return new MediaPeriodId(bundle.getLong(Integer.toString(0, 36), 0), bundle.getLong(Integer.toString(1, 36), -9223372036854775807L));
        }
    };

    public final long adResumePositionUs;
    public final long contentDurationUs;

    public MediaPeriodId(long adResumePositionUs, long contentDurationUs) {
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
    }
}
