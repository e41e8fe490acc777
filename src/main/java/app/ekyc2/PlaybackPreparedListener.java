/*
 * A prepared listener that starts VideoGuideFragment's progress tracking and plays the video
 * without looping, unlike LoopingPreparedListener, which VideoCompletionListener installs later.
 */
package app.ekyc2;

import android.media.MediaPlayer;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoGuideFragment fragment;

    public PlaybackPreparedListener(VideoGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoGuideFragment.startProgressTracking(fragment);
        mediaPlayer.setLooping(false);
    }
}
