package com.briveren.it3.ralvaza.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

    // The view being able to scroll has been passed in
    public View scrollUpChild;

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean canChildScrollUp() {
        // When a child is set, the refresh gesture starts only once that child can no longer
        // scroll up.
        if (scrollUpChild != null) {
            return scrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    // Allows setting of the View that
    // will scroll within the SwipeRefreshLayout
    public void setScrollUpChild(View view) {
        scrollUpChild = view;
    }

}
