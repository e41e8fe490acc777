// Stands in for the media player's (ExoPlayer-derived) media source; only its period id is used.
package uc;

public final class MediaSourceHandle {
    private MediaSourceHandle() {
    }

    /** Names one period of the media by its uid. */
    public static final class PeriodId {
        public final Object periodUid;

        public PeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
