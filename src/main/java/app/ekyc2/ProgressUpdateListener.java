/*
 * Animator listener that copies each animated value into the capture fragment's progress bar.
 */
package app.ekyc2;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PortraitCaptureFragment.CaptureTaskThreeStep holder;

    public ProgressUpdateListener(PortraitCaptureFragment.CaptureTaskThreeStep holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The value is unboxed as an Integer, so the animator must produce ints, as
        // ValueAnimator.ofInt does.
        holder.fragment.progressBar.setProgress((int) animation.getAnimatedValue());
    }
}
