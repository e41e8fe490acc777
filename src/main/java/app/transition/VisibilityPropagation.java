package app.transition;

import android.view.ViewGroup;

import app.scene.FailConsumer;
import app.scene.FragmentRecorder;
import app.scene.ChannelView;

public final class VisibilityPropagation extends FragmentRecorder {
    // The delay is negated when there are no end values or the view started out visible (0);
    // a missing visibility counts as 8 (gone).
    @Override
    public final long getStartDelay(ViewGroup sceneRoot, ChannelView transition, FailConsumer startValues, FailConsumer endValues) {
        long duration = super.getStartDelay(sceneRoot, transition, startValues, endValues);
        // A zero delay is returned as is, so only nonzero delays are checked.
        if (duration != 0) {
            if (endValues != null) {
                int start;
                Integer num;
                if (startValues != null && (num = (Integer) startValues.values.get("android:visibilityPropagation:visibility")) != null) {
                    start = num.intValue();
                } else {
                    // Missing start values or a missing key count as gone, which keeps the
                    // positive delay when end values exist.
                    start = 8;
                }
                if (start != 0) {
                    return duration;
                }
            }
            duration = -duration;
        }
        return duration;
    }
}
