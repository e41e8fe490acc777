package app.animation;

import android.graphics.drawable.Animatable;

import controller.BaseFragment;

import overlay.TimingDrawable;

/**
 * Measures the time from submitting an image request until its final image is set
 * and hands it to the timing drawable.
 */
public final class AnimationTimingListener extends BaseFragment {
    public LoadingTimeListener drawable;
    /**
     * Stays -1 until onSubmit runs; if the final image arrives first, the reported time becomes
     * the current epoch time plus one.
     */
    public long startTimeMs = -1;

    public AnimationTimingListener(TimingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onFinalImageSet(
            String id,
            Object imageInfo,
            Animatable animatable) {
        long animationDuration = System.currentTimeMillis() - startTimeMs;
        if (drawable != null) {
            // The cast holds only while the field still holds the TimingDrawable the constructor
            // stored.
            TimingDrawable timingDrawable = (TimingDrawable) drawable;
            timingDrawable.loadingTimeMs = animationDuration;
            timingDrawable.invalidateSelf();
        }
    }

    @Override
    public void onSubmit(Object callerContext, String id) {
        startTimeMs = System.currentTimeMillis();
    }
}
