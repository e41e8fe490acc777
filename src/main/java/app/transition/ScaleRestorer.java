/*
 * Transition listener that, at the end of a transition, sets a view's scale back to the saved
 * values.
 */
package app.transition;

import android.view.View;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class ScaleRestorer extends TransitionListenerAdapter {
    public final View view;
    public final float scaleX;
    public final float scaleY;

    public ScaleRestorer(View view, float scaleX, float scaleY) {
        this.view = view;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        this.view.setScaleX(this.scaleX);
        this.view.setScaleY(this.scaleY);
        // Removing itself means the restore runs once per transition and the listener does not
        // pile up.
        transition.removeListener(this);
    }
}
