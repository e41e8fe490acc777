/*
 * Contract for a playback component: it prepares with media sources and sample streams, seeks,
 * renders, pauses and resets, and reports readiness, position and track groups.
 */
package app.callbacks3;

import media.SampleStream;
import tracks.TrackGroupArray;

public interface PlaybackControl {

    boolean isReady();

    void prepareSources(MediaSource[] mediaSources, SampleStream[] streams);

    long getPosition();

    void reset();

    boolean seekTo(long positionUs, float f);

    void pause();

    boolean renderAt(long rate, float absoluteTime, boolean elapsedRealtime, long playing);

    TrackGroupArray getTrackGroups();

    void prepare();
}
