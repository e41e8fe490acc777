/*
 * Holds one media period in the playback queue, together with its track selection state. The
 * constructor registers the period with a shared MediaSourceList: the first half of the Pair uid
 * finds the source holder, which is enabled, and the second half is used to create the period. The
 * period-to-holder mapping is recorded, and the period is wrapped for clipping when an end
 * position is set. applyTrackSelection swaps in a new TrackSelectorResult, refills sampleStreams
 * and streamResetFlags, and recomputes hasEnabledTracks. release undoes the constructor's
 * registration.
 */
package app.callbacks3;

import android.util.Pair;

import gd.TrackSelection;
import gd.TrackSelector;
import gd.TrackSelectorResult;
import id.Allocator;
import kd.Assertions;
import kd.Logger;
import uc.ClippingMediaPeriod;
import uc.MaskingMediaPeriod;
import uc.MediaPeriod;
import uc.MediaSource;
import uc.SampleStream;
import uc.TrackGroupArray;

public final class MediaPeriodHolder {
    public final NamedTask[] renderers;
    public final TrackSelector trackSelector;
    public final MediaPeriod mediaPeriod;
    public final Object uid;
    public final MediaSourceList mediaSourceList;
    /**
     * One entry per renderer. applyTrackSelection sets entry i to true when the new selection for
     * renderer i is equivalent to the current one, then passes the array to selectTracks.
     */
    public final boolean[] streamResetFlags;
    /**
     * One stream slot per renderer, filled by mediaPeriod.selectTracks; null means that renderer
     * has no stream.
     */
    public final SampleStream[] sampleStreams;

    /**
     * True only when a renderer whose track type is not -2 holds a stream after the last
     * applyTrackSelection; getBufferedPositionUs reads it.
     */
    public boolean hasEnabledTracks;
    /**
     * The following holder in the queue. While it is non-null, enableTrackSelections and
     * disableTrackSelections do nothing.
     */
    public MediaPeriodHolder next;
    public TrackGroupArray trackGroups;
    public TrackSelectorResult trackSelectorResult;
    /**
     * Added to info.startPositionUs by getRendererOffset.
     */
    public long rendererPositionOffset;

    /**
     * Until this is set, getBufferedPositionUs reports info.startPositionUs.
     */
    public boolean prepared;
    public boolean isAttached;
    public MediaPeriodInfo info;
    public MediaPeriodHolder(final NamedTask[] renderers, final long rendererPositionOffset, final TrackSelector trackSelector, final Allocator allocator, final MediaSourceList mediaSourceList, final MediaPeriodInfo info, final TrackSelectorResult empty) {
        this.renderers = renderers;
        this.rendererPositionOffset = rendererPositionOffset;
        this.trackSelector = trackSelector;
        this.mediaSourceList = mediaSourceList;
        final MediaSource.MediaPeriodId id = info.id;
        this.uid = id.periodUid;
        this.info = info;
        this.trackGroups = TrackGroupArray.EMPTY;
        // The caller-supplied empty result is the first trackSelectorResult; trackGroups starts as
        // TrackGroupArray.EMPTY.
        this.trackSelectorResult = empty;
        this.sampleStreams = new SampleStream[renderers.length];
        this.streamResetFlags = new boolean[renderers.length];
        final long startPositionUs = info.startPositionUs;
        final long endPositionUs = info.endPositionUs;
        mediaSourceList.getClass();
        final Object periodUid = id.periodUid;
        final int count = BaseMonitorFragment.count;
        // The period uid must be a Pair. Its first element keys holdersByUid and its second
        // becomes the child period uid; a non-Pair uid fails this cast.
        final Pair pair = (Pair) periodUid;
        final Object first = pair.first;
        final MediaSource.MediaPeriodId withPeriodUid = id.copyWithPeriodUid(pair.second);
        final MediaSourceList.MediaSourceHolder mediaSourceHolder = (MediaSourceList.MediaSourceHolder) mediaSourceList.holdersByUid.get(first);
        // getClass() throws a NullPointerException when holdersByUid has no holder for that key.
        mediaSourceHolder.getClass();
        mediaSourceList.enabledHolders.add(mediaSourceHolder);
        final MediaSourceList.ReleaseInfo releaseInfo = mediaSourceList.releaseInfos.get(mediaSourceHolder);
        // A holder with a stored ReleaseInfo has its source enabled again with the saved listener
        // before the new period is created.
        if (releaseInfo != null) {
            releaseInfo.mediaSource.enable(releaseInfo.listener);
        }
        mediaSourceHolder.activeIds.add(withPeriodUid);
        final MediaPeriod createPeriod = mediaSourceHolder.mediaSource.createPeriod(withPeriodUid, allocator, startPositionUs);
        // The map is keyed by the unwrapped period, which is why release unwraps the clipping
        // wrapper before its lookup.
        mediaSourceList.holdersByPeriod.put(createPeriod, mediaSourceHolder);
        mediaSourceList.updateMediaSources();
        MediaPeriod mediaPeriod;
        // An end of Long.MIN_VALUE + 1 means no clipping. Any other end wraps the period with
        // start 0 and that end.
        if (endPositionUs != -9223372036854775807L) {
            mediaPeriod = new ClippingMediaPeriod(createPeriod, true, 0L, endPositionUs);
        }
        else {
            mediaPeriod = createPeriod;
        }
        this.mediaPeriod = mediaPeriod;
    }
    /**
     * Disables selections, then unregisters the period from the MediaSourceList in the reverse
     * order of the constructor. Any RuntimeException in those steps is logged under the tag
     * MediaPeriodHolder and not rethrown.
     */
    public final void release() {
        disableTrackSelections();
        final MediaSourceList mediaSourceList = this.mediaSourceList;
        MediaPeriod mediaPeriod = this.mediaPeriod;
        try {
            // Unwrapping gives the same key the constructor stored in holdersByPeriod.
            if (mediaPeriod instanceof ClippingMediaPeriod) {
                mediaPeriod = ((ClippingMediaPeriod) mediaPeriod).mediaPeriod;
            }
            final MediaSourceList.MediaSourceHolder mediaSourceHolder = mediaSourceList.holdersByPeriod.remove(mediaPeriod);
            mediaSourceHolder.getClass();
            mediaSourceHolder.mediaSource.releasePeriod(mediaPeriod);
            mediaSourceHolder.activeIds.remove(((MaskingMediaPeriod) mediaPeriod).id);
            // updateMediaSources runs only while other periods remain registered; releaseIfUnused
            // runs in every case.
            if (!mediaSourceList.holdersByPeriod.isEmpty()) {
                mediaSourceList.updateMediaSources();
            }
            mediaSourceList.releaseIfUnused(mediaSourceHolder);
        }
        catch (RuntimeException ex) {
            Logger.logError("MediaPeriodHolder", "Period release failed.", ex);
        }
    }

    public final void enableTrackSelections() {
        // Only the last period in the queue (the loading one) touches its selections
        if (this.next == null) {
            for (int i = 0; i < this.trackSelectorResult.length; ++i) {
                final boolean rendererEnabled = this.trackSelectorResult.isRendererEnabled(i);
                final TrackSelection trackSelection = this.trackSelectorResult.selections[i];
                if (rendererEnabled && trackSelection != null) {
                    trackSelection.enable();
                }
            }
        }
    }

    /**
     * Mirror of enableTrackSelections with the same next == null guard. applyTrackSelection calls
     * it on the old result before replacing the result.
     */
    public final void disableTrackSelections() {
        if (this.next == null) {
            for (int i = 0; i < this.trackSelectorResult.length; ++i) {
                final boolean rendererEnabled = this.trackSelectorResult.isRendererEnabled(i);
                final TrackSelection trackSelection = this.trackSelectorResult.selections[i];
                if (rendererEnabled && trackSelection != null) {
                    trackSelection.disable();
                }
            }
        }
    }

    /**
     * Resets the clip window of a clipping period to start 0 and the current info.endPositionUs,
     * turning an end of Long.MIN_VALUE + 1 into Long.MIN_VALUE. A period that is not clipped is
     * left alone.
     */
    public final void updateClipping() {
        if (this.mediaPeriod instanceof ClippingMediaPeriod) {
            final long endPositionUs = this.info.endPositionUs;
            long endUs = endPositionUs;
            if (endPositionUs == -9223372036854775807L) {
                endUs = Long.MIN_VALUE;
            }
            final ClippingMediaPeriod clippingMediaPeriod = (ClippingMediaPeriod) this.mediaPeriod;
            clippingMediaPeriod.startUs = 0L;
            clippingMediaPeriod.endUs = endUs;
        }
    }

    /**
     * If not prepared, returns the start position. If prepared with no enabled tracks, or if the
     * period reports Long.MIN_VALUE, returns info.durationUs. Otherwise returns the period's own
     * value; for example, a period buffered to 8,000,000 us returns 8,000,000.
     */
    public final long getBufferedPositionUs() {
        if (!this.prepared) {
            return this.info.startPositionUs;
        }
        long bufferedPositionUs;
        if (this.hasEnabledTracks) {
            bufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
        }
        else {
            bufferedPositionUs = Long.MIN_VALUE;
        }
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return this.info.durationUs;
        }
        return bufferedPositionUs;
    }

    /**
     * Returns the position that mediaPeriod.selectTracks settles on, which may differ from
     * positionUs. With allFalse every flag is false, so no stream is kept. Otherwise a renderer's
     * flag is true only when isEquivalent matches it; for example, two renderers with only index 1
     * changed give {true, false}.
     */
    public final long applyTrackSelection(final TrackSelectorResult trackSelectorResult, long positionUs, final boolean allFalse, final boolean[] resetFlags) {
        int i = 0;
        boolean retain;
        while (true) {
            final int length = trackSelectorResult.length;
            retain = true;
            if (i >= length) {
                break;
            }
            final boolean[] streamResetFlags = this.streamResetFlags;
            if (allFalse || !trackSelectorResult.isEquivalent(this.trackSelectorResult, i)) {
                retain = false;
            }
            streamResetFlags[i] = retain;
            ++i;
        }
        // Renderers without a track type (-2) never own a real stream
        for (int j = 0; j < this.renderers.length; ++j) {
            if (((AppConfig) this.renderers[j]).trackType == -2) {
                this.sampleStreams[j] = null;
            }
        }
        // Old selections are disabled before the field is replaced and the new ones enabled after
        // it, so each enable or disable call acts on the result it belongs to.
        this.disableTrackSelections();
        this.trackSelectorResult = trackSelectorResult;
        this.enableTrackSelections();
        final TrackSelection[] selections = trackSelectorResult.selections;
        final boolean[] streamResetFlags2 = this.streamResetFlags;
        final SampleStream[] sampleStreams = this.sampleStreams;
        positionUs = this.mediaPeriod.selectTracks(selections, streamResetFlags2, sampleStreams, resetFlags, positionUs);
        // Each enabled renderer of track type -2 then gets a new d1.FragmentNavigator as its
        // stream, so it passes the stream checks below.
        for (int k = 0; k < this.renderers.length; ++k) {
            if (((AppConfig) this.renderers[k]).trackType == -2 && this.trackSelectorResult.isRendererEnabled(k)) {
                this.sampleStreams[k] = new d1.FragmentNavigator();
            }
        }
        // hasEnabledTracks is rebuilt from scratch. The assertions require that a present stream
        // belongs to an enabled renderer and that a missing stream has a null selection.
        this.hasEnabledTracks = false;
        for (int l = 0; l < this.sampleStreams.length; ++l) {
            if (this.sampleStreams[l] != null) {
                Assertions.checkState(trackSelectorResult.isRendererEnabled(l));
                if (((AppConfig) this.renderers[l]).trackType != -2) {
                    this.hasEnabledTracks = true;
                }
            }
            else {
                Assertions.checkState(selections[l] == null);
            }
        }
        return positionUs;
    }

    /**
     * For example, startPositionUs 2,000,000 and rendererPositionOffset 10,000,000 give
     * 12,000,000.
     */
    public final long getRendererOffset() {
        return this.info.startPositionUs + this.rendererPositionOffset;
    }

    /**
     * Asks trackSelector.b for a result built from the renderers and the current trackGroups, and
     * calls c() on each non-null selection. The result is returned without being stored; a result
     * only becomes current through applyTrackSelection.
     */
    public final TrackSelectorResult selectTracks(final float playbackSpeed, final AppointmentAdapter timeline) throws PlaybackFailure {
        final MediaSource.MediaPeriodId id = this.info.id;
        final TrackSelectorResult select = this.trackSelector.b(this.renderers, this.trackGroups);
        for (final TrackSelection trackSelection : select.selections) {
            if (trackSelection != null) {
                trackSelection.c();
            }
        }
        return select;
    }
}
