/*
 * Visibility transition that grows appearing views from zero to their current scale and shrinks
 * disappearing views from that scale to zero. It resumes from a recorded start scale when one
 * differs, and restores the original scale afterwards.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

public final class ScaleTransition extends Visibility {
    @Override
    public final Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createScaleAnimator(view, 0.0f, 1.0f, startValues);
    }

    @Override
    public final Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createScaleAnimator(view, 1.0f, 0.0f, startValues);
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);
        // These keys must match the ones createScaleAnimator reads.
        transitionValues.values.put("scale:scaleX", Float.valueOf(transitionValues.view.getScaleX()));
        transitionValues.values.put("scale:scaleY", Float.valueOf(transitionValues.view.getScaleY()));
    }

    public final AnimatorSet createScaleAnimator(View view, float from, float to, TransitionValues transitionValues) {
        float currentScaleX = view.getScaleX();
        float currentScaleY = view.getScaleY();
        // from and to are factors of the current scale: with scaleX 0.5, appearing runs from 0 to
        // 0.5 and disappearing from 0.5 to 0.
        float startScaleX = currentScaleX * from;
        float endScaleX = currentScaleX * to;
        float startScaleY = currentScaleY * from;
        float endScaleY = currentScaleY * to;
        if (transitionValues != null) {
            Float capturedScaleX = (Float) transitionValues.values.get("scale:scaleX");
            Float capturedScaleY = (Float) transitionValues.values.get("scale:scaleY");
            // A captured scale replaces the computed start only when it differs from the current
            // one; with a captured 0.2 and a current 0.5, appearing starts at 0.2.
            if (!(capturedScaleX == null || capturedScaleX.floatValue() == currentScaleX)) {
                startScaleX = capturedScaleX.floatValue();
            }
            if (!(capturedScaleY == null || capturedScaleY.floatValue() == currentScaleY)) {
                startScaleY = capturedScaleY.floatValue();
            }
        }
        view.setScaleX(startScaleX);
        view.setScaleY(startScaleY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{startScaleX, endScaleX}), ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{startScaleY, endScaleY})});
        // Each call adds a fresh restorer to this transition, which removes itself at the end;
        // without it a view that disappeared would stay at scale 0.
        addListener(new ScaleRestorer(view, currentScaleX, currentScaleY));
        return animatorSet;
    }
}
