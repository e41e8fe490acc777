/*
 * ViewPager that ignores all touch input, so its pages change only through code such as
 * setCurrentItem.
 */
package com.briveren.it3.ralvaza.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeDisabledViewPager extends ViewPager {
    public SwipeDisabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager never takes a gesture away from its child views.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false means swipes on the pager itself are never consumed, so they never turn
        // a page.
        return false;
    }
}
