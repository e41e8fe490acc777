package app.transition;

import android.view.View;

import app.scene.ListenerAdapter;
import app.scene.ChannelView;

public final class ScaleRestorer extends ListenerAdapter {
    public final View view;
    public final float scaleX;
    public final float scaleY;

    public ScaleRestorer(View view, float scaleX, float scaleY) {
        this.view = view;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Puts back the scale read before the animator changed it, then removes itself so this runs
     * once.
     */
    @Override
    public final void onTransitionStart(ChannelView transition) {
        this.view.setScaleX(this.scaleX);
        this.view.setScaleY(this.scaleY);
        transition.removeListener(this);
    }
}
