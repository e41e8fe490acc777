/*
 * Lets a scrollable child inside a ViewPager2 share one gesture stream with the pager. On each
 * intercepted touch it finds the nearest ViewPager2 ancestor; if the first child can scroll along
 * that pager's axis, it blocks ancestors on the down event, then on move uses the drag direction
 * to decide whether the child keeps the gesture or the pager may take it.
 */
package ui.pager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerNestedLayout extends FrameLayout {
    /**
     * Minimum drag distance in pixels before a move counts as a gesture, scaled for the device by
     * ViewConfiguration.
     */
    public int touchSlop;
    /**
     * Touch position from the last ACTION_DOWN; moves are measured from it.
     */
    public float downX;
    public float downY;
    public Integer initialIndex;

    public ViewPagerNestedLayout(Context context) {
        super(context);
        ViewConfiguration config = ViewConfiguration.get(this.getContext());
        this.touchSlop = config.getScaledTouchSlop();
    }

    /**
     * Only the first child is checked; an empty layout counts as unable to scroll.
     */
    private final View getChild() {
        return this.getChildCount() > 0 ? this.getChildAt(0) : null;
    }

    // Walks up the view hierarchy until a ViewPager2 is found or the parent is no longer a View.
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = this.getParent();
        View view = parent instanceof View ? (View) parent : null;
        while (view != null && !(view instanceof ViewPager2)) {
            parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return view instanceof ViewPager2 ? (ViewPager2) view : null;
    }

    /**
     * The sign is flipped because a finger moving by a positive delta scrolls content toward its
     * start: canScroll(20, horizontal) asks canScrollHorizontally(-1), whether the child can still
     * scroll left.
     */
    public final boolean canScroll(float delta, int orientation) {
        int scrollDirection = -((int) Math.signum(delta));
        boolean result;
        switch (orientation) {
            case ViewPager2.ORIENTATION_VERTICAL:
                result = this.getChild() != null ? this.getChild().canScrollVertically(scrollDirection) : false;
                break;
            case ViewPager2.ORIENTATION_HORIZONTAL:
                View child = this.getChild();
                result = child != null ? child.canScrollHorizontally(scrollDirection) : false;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        Integer orientation = null;
        ViewPager2 parentPager = this.getParentViewPager();
        if (parentPager != null) {
            orientation = parentPager.getOrientation();
        }
        else {
            orientation = null;
        }

        if (orientation == null) {
            return super.onInterceptTouchEvent(e);
        } else {
            int pagerOrientation = orientation;
            boolean cannotScroll;
            // A child that cannot scroll either way along the pager axis gets no special handling,
            // leaving the pager free to swipe.
            if (!this.canScroll(-1.0F, pagerOrientation) && !this.canScroll(1.0F, pagerOrientation)) {
                cannotScroll = true;
            } else {
                cannotScroll = false;
            }
            if (cannotScroll) {
                return super.onInterceptTouchEvent(e);
            } else {
                // On ACTION_DOWN ancestors are blocked until the drag direction is known.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    this.downX = e.getX();
                    this.downY = e.getY();
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    float dX = e.getX() - this.downX;
                    float dY = e.getY() - this.downY;
                    boolean isHorizontal = pagerOrientation == ViewPager2.ORIENTATION_HORIZONTAL;
                    // Movement along the pager's axis is halved before comparing: in a horizontal
                    // pager with touchSlop 8, dX 20 and dY 4 give scaledDX 10 and scaledDY 4, so
                    // the slop is passed and the drag counts as horizontal.
                    float scaledDX = Math.abs(dX) * (isHorizontal ? 0.5F : 1.0F);
                    float scaledDY = Math.abs(dY) * (isHorizontal ? 1.0F : 0.5F);
                    if (scaledDX > (float) this.touchSlop || scaledDY > (float) this.touchSlop) {
                        // A perpendicular drag, or one the child cannot follow in that direction,
                        // lifts the block so the parent can intercept; otherwise the block stays
                        // and the child scrolls.
                        if (isHorizontal == scaledDY > scaledDX
                                || !this.canScroll(isHorizontal ? dX : dY, pagerOrientation)) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }

                // Interception itself is left to FrameLayout; this method only steers ancestors
                // through requestDisallowInterceptTouchEvent.
                return super.onInterceptTouchEvent(e);
            }
        }
    }

    public final Integer getInitialIndex() {
        return this.initialIndex;
    }

    public final void setInitialIndex(Integer initialIndex) {
        this.initialIndex = initialIndex;
    }
}
