/*
 * RecyclerView holder wrapping a plain FrameLayout container, with 0 as its default view type.
 */
package ui.pager;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public FrameViewHolder(FrameLayout container) {
        super(container);
    }

    public static final int DEFAULT_VIEW_TYPE;

    static {
        DEFAULT_VIEW_TYPE = 0;
    }
}
