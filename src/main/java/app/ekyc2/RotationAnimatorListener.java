/*
 * Animator listener that moves a two-step portrait capture task on when a rotation animation ends:
 * a first direction of "straight" marks the task done, and anything else shows guide state 0 and
 * sets the task's phase to index. Both ending and cancelling clear hasPrompted, but only a normal
 * end changes the task's state or phase.
 */
package app.ekyc2;

import android.animation.Animator;

public final class RotationAnimatorListener implements Animator.AnimatorListener {
    public final PortraitCaptureFragment.CaptureTaskTwoStep holder;
    public final String[] directions;
    public final int index;

    public RotationAnimatorListener(PortraitCaptureFragment.CaptureTaskTwoStep holder, String[] directions, int index) {
        this.holder = holder;
        this.directions = directions;
        this.index = index;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (directions[0].equals("straight")) {
            holder.isDone = true;
        } else {
            PortraitCaptureFragment.showGuideState(holder.fragment, 0);
            holder.phase = index;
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
