/*
 * Touch interception records the down X position and stops intercepting for the rest of the
 * gesture once sideways travel exceeds the touch slop. When the base layout does take the gesture,
 * React is told a native gesture began and the parent is asked not to intercept. Offset and
 * refreshing setters always store their value, while onLayout applies both once, the first time it
 * runs.
 */
package app.refresh;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.NativeGestureUtil;

/**
 * Swipe-to-refresh layout that lets horizontal drags pass through and applies
 * its offset and refreshing state only after the first layout.
 *
 * @see #onInterceptTouchEvent(MotionEvent) For drag conflict prevention.
 */
public final class SwipeRefreshWrapper extends SwipeRefreshLayout {

    public boolean isBeingDragged;

    /**
     * Offset in dp; converted to pixels only when applied.
     */
    public float progressOffset = 0;

    public boolean layoutDone = false;
    public boolean pendingRefreshing = false;

    public float downX;
    public int touchSlop;

    public SwipeRefreshWrapper(ReactContext context) {
        super(context, null);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Actions other than down and move leave this true, so up and cancel still go through the
        // base class's logic.
        boolean interceptEvent = true;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = Math.abs(ev.getX() - downX);
                // Once the finger moved sideways past the touch slop, the gesture is left to others.
                if (!isBeingDragged && distanceX <= touchSlop) {
                    interceptEvent = true;
                } else {
                    // Stays set until the next down. Example: slop 8 px, down at x 100, move to
                    // 105 gives 5, still intercepted; move to 110 gives 10, so interception stops.
                    isBeingDragged = true;
                    interceptEvent = false;
                }
                break;
        }

        if (interceptEvent && super.onInterceptTouchEvent(ev)) {
            NativeGestureUtil.notifyNativeGestureStarted(this, ev);
            if (getParent() != null) {
                // Keeps ancestors from taking the gesture once this layout has claimed it.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }

        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!layoutDone) {
            layoutDone = true;
            setProgressViewOffset(progressOffset);
            setRefreshing(pendingRefreshing);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Only the parent is told; the base class is not called, so this layout's own interception
        // is unaffected by requests from its children.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    public void setProgressViewOffset(float progressOffset) {
        this.progressOffset = progressOffset;
        if (layoutDone) {
            // The spinner runs from the offset minus the circle diameter to 64 dp further down.
            // Example: offset 0 dp at density 2 with an 80 px circle gives start 0 - 80 = -80 and
            // end round(128 - 80) = 48.
            super.setProgressViewOffset(
                false,
                Math.round(PixelUtil.toPixelFromDIP(progressOffset)) - getProgressCircleDiameter(),
                Math.round(PixelUtil.toPixelFromDIP(progressOffset + 64) - getProgressCircleDiameter())
            );
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Stored on every call, so the first onLayout applies the latest value.
        pendingRefreshing = refreshing;
        if (layoutDone) {
            super.setRefreshing(refreshing);
        }
    }

}
