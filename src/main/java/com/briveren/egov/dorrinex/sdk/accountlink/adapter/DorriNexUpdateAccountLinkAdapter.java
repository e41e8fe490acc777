/*
 * Turns each AttrsItem into one row with a label, a value and a checkbox, and writes the user's
 * tick back into the item itself. The list passed in is kept by reference, so the owner can refill
 * it and then call notifyDataSetChanged. Rows come from one layout in onCreateViewHolder, and
 * onBindViewHolder decides for each item whether its row shows.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.adapter;

import android.view.LayoutInflater;
import app.resource.IdResources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.resource.LayoutIds;

import accountlink.AttrsItem;

public final class DorriNexUpdateAccountLinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller that built the adapter; ticks made through a row's checkbox change
     * these same objects.
     */
    public List<AttrsItem> items;

    public DorriNexUpdateAccountLinkAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        if (this.items.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final AttrsItem item = this.items.get(i);

        // A visible attribute shows its label, its value and whether it is chosen for the update;
        // any other row is hidden and collapsed to zero size.
        if ("true".equals(item.visible)) {
            viewHolder.itemView.setVisibility(View.VISIBLE);
            // A recycled view may still carry the zero size set for a hidden row, so the
            // parameters captured when the view was created are put back.
            viewHolder.itemView.setLayoutParams(viewHolder.defaultLayoutParams);
            viewHolder.tvTitleAccountUpdate.setText(item.label);
            viewHolder.tvContentAccountUpdate.setText(item.value);
            // The old listener is removed before setChecked; otherwise setting the state of a
            // recycled box would write it into the item the view showed before.
            viewHolder.checkboxUpdateAccountUpdate.setOnCheckedChangeListener(null);
            viewHolder.checkboxUpdateAccountUpdate.setChecked(item.selected);
            viewHolder.checkboxUpdateAccountUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // This is the object in the adapter's list, so the tick survives rebinding and
                    // is seen by whoever owns the list.
                    item.selected = checked;
                }
            });
            return;
        }
        viewHolder.itemView.setVisibility(android.view.View.GONE);
        // A 0 by 0 size takes the row out of the layout; the visible branch undoes this when the
        // view is reused.
        viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, so the row gets layout parameters generated by the
        // RecyclerView without being added to it.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.dorrinex_item_account_link_update, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(IdResources.tv_content_account_update)
        public TextView tvContentAccountUpdate;
        @BindView(IdResources.tv_title_account_update)
        public TextView tvTitleAccountUpdate;
        @BindView(IdResources.checkbox_update_account_update)
        public CheckBox checkboxUpdateAccountUpdate;
        private final ViewGroup.LayoutParams defaultLayoutParams;

        public ViewHolder(View view) {
            super(view);
            // Captured before any bind can replace them with a zero size, so the visible branch
            // can restore them.
            defaultLayoutParams = view.getLayoutParams();
            ButterKnife.bind(this, view);
        }
    }
}
