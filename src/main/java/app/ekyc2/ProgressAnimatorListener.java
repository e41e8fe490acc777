/*
 * An animator update listener that copies each animated value into the progress bar of the owning
 * capture task's fragment. The animator must produce Integer values, since each value is cast to
 * Integer.
 */
package app.ekyc2;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PortraitCaptureFragment.CaptureTaskTwoStep owner;

    public ProgressAnimatorListener(PortraitCaptureFragment.CaptureTaskTwoStep owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        owner.fragment.progressBar.setProgress((Integer) animation.getAnimatedValue());
    }
}
