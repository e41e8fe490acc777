/*
 * A prepared listener that makes playback loop and starts VideoGuideFragment's progress tracking;
 * VideoCompletionListener installs it after a play completes.
 */
package app.ekyc2;

import android.media.MediaPlayer;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoGuideFragment fragment;

    public LoopingPreparedListener(VideoGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        VideoGuideFragment.startProgressTracking(fragment);
    }
}
