/*
 * Abstract base for one list section: it copies layout ids from a SectionConfig and leaves item
 * count, item holder creation and binding to subclasses.
 */
package recyclerview.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedAdapter {

    public final Integer itemResourceId;
    public final Integer headerResourceId;

    public boolean hasHeader;

    public SectionedAdapter(SectionConfig sectionConfig) {
        itemResourceId = sectionConfig.itemResourceId;
        headerResourceId = sectionConfig.headerResourceId;

        // Computed once here, so a config without a header id gives false.
        hasHeader = headerResourceId != null;
    }

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder createItemViewHolder(View view);

    /**
     * The default throws, so any subclass whose config sets a header id must override this.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException(
                "You need to implement getHeaderViewHolder() if you set headerResourceId");
    }

    /**
     * Empty hook by default; subclasses override it to react when a holder is recycled.
     */
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);

}
