/*
 * Holds one snapshot of player state: the timeline, the current and loading periods, playback
 * flags, track data, parameters and buffered positions. Nearly every field is final, so a change
 * goes through one of the with methods, which copy all fields into a new instance and replace only
 * the named ones. createDummy supplies the empty starting state. The three position fields are
 * volatile and may be written on an existing instance, and each copy takes whatever values they
 * hold at that moment.
 */
package app.callbacks3;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import gd.TrackSelectionResult;
import uc.MediaSourceHandle;
import uc.TrackGroupList;

public final class PlayerState {
    public PlayerState(
            Timeline timeline,
            MediaSourceHandle.PeriodId mediaPeriodId,
            long startPositionUs,
            long durationUs,
            int playbackState,
            AppointmentAdapter playbackError,
            boolean isLoading,
            TrackGroupList trackGroups,
            TrackSelectionResult trackSelectorResult,
            List<Metadata> metadata,
            MediaSourceHandle.PeriodId loadingMediaPeriodId,
            boolean playWhenReady,
            int repeatMode,
            PlaybackParameters playbackParameters,
            long positionUs,
            long bufferdPositionUs,
            long totalBufferedDurationUs,
            boolean shuffleModeEnabled,
            boolean offloadSchedulingEnabled) {
        // The parameter bufferdPositionUs is stored as bufferedPositionUs. No checks are made, so
        // any combination of values is accepted.
        this.timeline = timeline;
        this.mediaPeriodId = mediaPeriodId;
        this.startPositionUs = startPositionUs;
        this.durationUs = durationUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.metadata = metadata;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.playWhenReady = playWhenReady;
        this.repeatMode = repeatMode;
        this.playbackParameters = playbackParameters;
        this.positionUs = positionUs;
        this.bufferedPositionUs = bufferdPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.shuffleModeEnabled = shuffleModeEnabled;
        this.offloadSchedulingEnabled = offloadSchedulingEnabled;
    }

    /**
     * Builds the starting state: an empty timeline and empty track groups, the shared default
     * period id for both the current and the loading period, state value 1, no error and default
     * playback parameters. Durations and positions are zero, except startPositionUs, which is
     * Long.MIN_VALUE + 1. Only the track selector result comes from the caller.
     */
    public static PlayerState createDummy(TrackSelectionResult emptyTrackSelectorResult) {
        java.util.ListIterator emptyIterator = com.google.common.collect.ImmutableList.of().listIterator();
        return new PlayerState(
                Timeline.EMPTY,
                DEFAULT_MEDIA_PERIOD_ID,
                /* startPositionUs= */ -9223372036854775807L,
                /* durationUs= */ 0,
                /* playbackState= */ 1,
                /* playbackError= */ null,
                /* isLoading= */ false,
                TrackGroupList.EMPTY,
                emptyTrackSelectorResult,
                com.google.common.collect.ImmutableList.of(),
                DEFAULT_MEDIA_PERIOD_ID,
                /* playWhenReady= */ false,
                /* repeatMode= */ 0,
                PlaybackParameters.DEFAULT,
                /* positionUs= */ 0,
                /* bufferedPositionUs= */ 0,
                /* totalBufferedDurationUs= */ 0,
                /* shuffleModeEnabled= */ false,
                /* offloadSchedulingEnabled= */ false);
    }

    /**
     * Wraps a fresh Object, so its uid object is shared with no period id built elsewhere, and
     * every dummy state refers to this one instance.
     */
    public static final MediaSourceHandle.PeriodId DEFAULT_MEDIA_PERIOD_ID = new MediaSourceHandle.PeriodId(new Object());

    public final Timeline timeline;

    public final MediaSourceHandle.PeriodId mediaPeriodId;

    public final long startPositionUs;

    public final long durationUs;

    /**
     * A numeric state code; createDummy starts it at 1.
     */
    public final int playbackState;

    public final AppointmentAdapter playbackError;

    public final boolean isLoading;

    public final TrackGroupList trackGroups;

    public final TrackSelectionResult trackSelectorResult;

    /**
     * Stored by reference, so copies made by the with methods share the same list.
     */
    public final List<Metadata> metadata;

    public final MediaSourceHandle.PeriodId loadingMediaPeriodId;

    public final boolean playWhenReady;

    /**
     * Stored as an int; the dummy state uses 0.
     */
    public final int repeatMode;

    public final PlaybackParameters playbackParameters;

    /**
     * Volatile, unlike the final fields, so a write from one thread is seen by reads on another
     * without building a new snapshot.
     */
    public volatile long positionUs;

    public volatile long bufferedPositionUs;

    public volatile long totalBufferedDurationUs;

    public final boolean shuffleModeEnabled;

    public final boolean offloadSchedulingEnabled;

    /**
     * Sets both repeatMode and playWhenReady from its arguments, repeat mode first. For example,
     * (2, true) yields repeatMode 2 and playWhenReady true, with every other field kept.
     */
    public final PlayerState withPlayWhenReady(int repeatMode, boolean playWhenReady) {
        return new PlayerState(
                timeline,
                mediaPeriodId,
                startPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadata,
                loadingMediaPeriodId,
                playWhenReady,
                repeatMode,
                playbackParameters,
                positionUs,
                bufferedPositionUs,
                totalBufferedDurationUs,
                shuffleModeEnabled,
                offloadSchedulingEnabled);
    }

    /**
     * Only playbackState changes. For example, withPlaybackState(3) on a dummy state returns a
     * copy with state 3, while the dummy keeps 1.
     */
    public final PlayerState withPlaybackState(int playbackState) {
        return new PlayerState(
                timeline,
                mediaPeriodId,
                startPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadata,
                loadingMediaPeriodId,
                playWhenReady,
                repeatMode,
                playbackParameters,
                positionUs,
                bufferedPositionUs,
                totalBufferedDurationUs,
                shuffleModeEnabled,
                offloadSchedulingEnabled);
    }

    /**
     * Replaces the stored error, and null clears it; playbackState is left as it was.
     */
    public final PlayerState withPlaybackError(AppointmentAdapter playbackError) {
        return new PlayerState(
                timeline,
                mediaPeriodId,
                startPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadata,
                loadingMediaPeriodId,
                playWhenReady,
                repeatMode,
                playbackParameters,
                positionUs,
                bufferedPositionUs,
                totalBufferedDurationUs,
                shuffleModeEnabled,
                offloadSchedulingEnabled);
    }

    /**
     * Copies every field and swaps in only the given shuffle flag.
     */
    public final PlayerState withShuffleModeEnabled(boolean shuffleModeEnabled) {
        return new PlayerState(
                timeline,
                mediaPeriodId,
                startPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadata,
                loadingMediaPeriodId,
                playWhenReady,
                repeatMode,
                playbackParameters,
                positionUs,
                bufferedPositionUs,
                totalBufferedDurationUs,
                shuffleModeEnabled,
                offloadSchedulingEnabled);
    }

    /**
     * Replaces the period id, start position, duration, buffered position, total buffered
     * duration, track groups, selector result and metadata together, while keeping the current
     * positionUs. The argument order differs from the constructor's: totalBufferedDurationUs comes
     * second.
     */
    public final PlayerState copyWithNewPosition(
            MediaSourceHandle.PeriodId mediaPeriodId,
            long totalBufferedDurationUs,
            long startPositionUs,
            long durationUs,
            long bufferedPositionUs,
            TrackGroupList trackGroups,
            TrackSelectionResult trackSelectorResult,
            List<Metadata> staticMetadata) {
        return new PlayerState(
                timeline,
                mediaPeriodId,
                startPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                staticMetadata,
                loadingMediaPeriodId,
                playWhenReady,
                repeatMode,
                playbackParameters,
                positionUs,
                bufferedPositionUs,
                totalBufferedDurationUs,
                shuffleModeEnabled,
                offloadSchedulingEnabled);
    }

    /**
     * Changes only loadingMediaPeriodId, and mediaPeriodId keeps its value, so the two may now
     * differ.
     */
    public final PlayerState withLoadingMediaPeriodId(MediaSourceHandle.PeriodId loadingMediaPeriodId) {
        return new PlayerState(
                timeline,
                mediaPeriodId,
                startPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadata,
                loadingMediaPeriodId,
                playWhenReady,
                repeatMode,
                playbackParameters,
                positionUs,
                bufferedPositionUs,
                totalBufferedDurationUs,
                shuffleModeEnabled,
                offloadSchedulingEnabled);
    }

    /**
     * Swaps in the timeline alone, carrying both period ids and all positions over unchanged.
     */
    public final PlayerState withTimeline(Timeline timeline) {
        return new PlayerState(
                timeline,
                mediaPeriodId,
                startPositionUs,
                durationUs,
                playbackState,
                playbackError,
                isLoading,
                trackGroups,
                trackSelectorResult,
                metadata,
                loadingMediaPeriodId,
                playWhenReady,
                repeatMode,
                playbackParameters,
                positionUs,
                bufferedPositionUs,
                totalBufferedDurationUs,
                shuffleModeEnabled,
                offloadSchedulingEnabled);
    }

}
