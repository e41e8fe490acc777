/*
 * A touch listener that, on any touch, shows the seek bar progress layout and hides the auto seek
 * bar. Returning false leaves the event unconsumed, so the view's own touch handling still runs.
 */
package app.ekyc2;

import android.view.MotionEvent;
import android.view.View;

public final class VideoTouchListener implements View.OnTouchListener {
    public final VideoGuideFragment fragment;

    public VideoTouchListener(VideoGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.seekBarProgressLayout.setVisibility(View.VISIBLE);
        fragment.autoSeekBar.setVisibility(View.GONE);
        return false;
    }
}
