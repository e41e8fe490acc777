/*
 * Animator listener for the three-step portrait capture task that acts when a rotation animation
 * ends: a first direction of "straight" marks the task done; otherwise it shows the guide state
 * given by index and sets the task's phase to endValue. End and cancel both clear hasPrompted, but
 * a cancel leaves phase and isDone unchanged.
 */
package app.ekyc2;

import android.animation.Animator;

public final class TimedRotationAnimatorListener implements Animator.AnimatorListener {
    public final PortraitCaptureFragment.CaptureTaskThreeStep holder;
    public final String[] directions;
    public final int index;
    public final int endValue;

    public TimedRotationAnimatorListener(PortraitCaptureFragment.CaptureTaskThreeStep holder, String[] directions, int index, int endValue) {
        this.holder = holder;
        this.directions = directions;
        this.index = index;
        this.endValue = endValue;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (directions[0].equals("straight")) {
            holder.isDone = true;
        } else {
            PortraitCaptureFragment.showGuideState(holder.fragment, index);
            holder.phase = endValue;
        }

        holder.hasPrompted = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        holder.hasPrompted = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
