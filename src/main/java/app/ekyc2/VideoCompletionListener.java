/*
 * When the video completes, this listener enables the understand button, restarts the VideoView
 * and installs LoopingPreparedListener, so later preparations loop and keep tracking progress.
 */
package app.ekyc2;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoGuideFragment fragment;

    public VideoCompletionListener(VideoGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        fragment.enableUnderstandButton();

        fragment.videoView.start();
        fragment.videoView.setOnPreparedListener(new LoopingPreparedListener(fragment));
    }
}
