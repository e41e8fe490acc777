/*
 * Adapts one titled group of linked accounts for a sectioned RecyclerView. A header shows the
 * title, and each row shows a DataItem's username with a delete icon. The section keeps the item
 * list, the listener and a context. Rows follow the list's positions directly. Each delete icon
 * gets a DeleteClickListener holding this section and the row holder, and that listener later
 * resolves the tapped item through the listener fragment. Views in both holders are bound by
 * ButterKnife in their constructors.
 */
package com.briveren.egov.dorrinex.sdk.accountlink;

import android.content.Context;
import app.resource.IdResources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import recyclerview.sections.SectionConfig;
import recyclerview.sections.SectionedAdapter;

import app.resource.DrawableResources;
import app.resource.LayoutIds;

import accountlink.DataItem;

public final class DorriNexAccountLinkListSection extends SectionedAdapter {
    public final String title;
    public final List<DataItem> items;
    public final SectionListener listener;
    public Context context;

    /**
     * The raw list is stored by reference as List<DataItem>, so its elements must be DataItem, and
     * later changes by its owner show in this section. The activity becomes the context used for
     * image loading.
     */
    public DorriNexAccountLinkListSection(final String title, final List itemList, final SectionListener listener, final FragmentActivity activity) {
        super(sectionParameters());
        this.items = itemList;
        this.listener = listener;
        this.context = activity;
        this.title = title;
    }

    // Item and header layouts of this section.
    private static SectionConfig sectionParameters() {
        SectionConfig.Builder builder = new SectionConfig.Builder();
        builder.itemResourceId = LayoutIds.dorrinex_item_authentication;
        builder.headerResourceId = LayoutIds.dorrinex_item_authentication_header;
        return new SectionConfig(builder);
    }

    @Override
    public final int getItemCount() {
        // Read live from the stored list on each call, so the row count follows changes to that
        // list.
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder getHeaderViewHolder(final View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(final View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public final void onBindItemViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;

        DataItem data = this.items.get(position);
        // Every row gets the same fixed label and delete icon, and the linked account's user name.
        // The loa row is hidden on each bind.
        itemHolder.tvAuthent.setText("T\u00ean t\u00e0i kho\u1ea3n");
        itemHolder.ivEdit.setImageResource(DrawableResources.dorrinex_ic_delete);
        itemHolder.tvContent.setVisibility(View.VISIBLE);
        itemHolder.tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        itemHolder.tvContent.setText(data.username);

        // A new listener is attached on each bind so it refers to the holder now showing this row.
        // The item itself is resolved from the holder's position only when the icon is tapped.
        itemHolder.ivEdit.setOnClickListener(new DeleteClickListener(this, itemHolder));

        itemHolder.llLoa.setVisibility(View.GONE);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(IdResources.tv_authent)
        public TextView tvAuthent;

        @BindView(IdResources.tv_content)
        public TextView tvContent;

        @BindView(IdResources.iv_edit)
        public ImageView ivEdit;

        @BindView(IdResources.ll_loa)
        public View llLoa;

        @BindView(IdResources.view_loa1)
        public View viewLoa1;

        @BindView(IdResources.view_loa2)
        public View viewLoa2;

        @BindView(IdResources.view_loa3)
        public View viewLoa3;

        @BindView(IdResources.view_loa4)
        public View viewLoa4;

        public ItemViewHolder(final View itemContainer) {
            super(itemContainer);
            // Fills the @BindView fields below from the row view; every listed id must exist in
            // the item layout.
            ButterKnife.bind(this, itemContainer);
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(IdResources.txt_header_authent)
        public TextView txtHeaderAuthent;

        @BindView(IdResources.iv_edit_header)
        public ImageView ivEditHeader;

        @BindView(IdResources.iv_avata_header)
        public ImageView ivAvataHeader;

        public HeaderViewHolder(View view) {
            super(view);
            // Fills the three header fields from the header view; every listed id must exist in
            // the header layout.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        int avatarIcon = DrawableResources.dorrinex_ic_avatar_icon;
        RequestOptions requestOptions =
                new RequestOptions().centerCrop()
                        .placeholder(avatarIcon)
                        .error(avatarIcon);

        // Fills the header: it sets the title and hides the edit icon. The avatar image is loaded
        // center-cropped, with the avatar drawable shown while loading and on error.
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        viewHolder.txtHeaderAuthent.setText(title);
        viewHolder.ivEditHeader.setVisibility(View.GONE);
        // With a null or empty list no image is requested, and the avatar keeps whatever it showed
        // before.
        if (items != null && items.size() > 0) {
            Glide.with(context).load("https://portal.example/null")
                    .apply(requestOptions)
                    .into(viewHolder.ivAvataHeader);
        }
    }

    /**
     * This interface has no methods. DeleteClickListener casts the listener to
     * DorriNexAccountLinkListFragment, so that fragment is the only listener it works with.
     */
    public interface SectionListener {

    }
}
