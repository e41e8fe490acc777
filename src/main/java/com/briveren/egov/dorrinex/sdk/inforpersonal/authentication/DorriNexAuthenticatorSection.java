/*
 * Shows one titled group of authenticators in a sectioned RecyclerView: one header and one row per
 * item, using the two layouts set in buildConfig. The header shows the title and hides its edit
 * icon for two fixed titles. Each row takes its label, icon, click action and level bars from its
 * item's type, status, name and loa. Row clicks go to ItemEditClickListener or
 * SmsDeleteClickListener, which use this section's title and listener to find the item again in
 * the fragment's data.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.view.View;
import app.resource.IdResources;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.MultiActionClickListener;
import app.resource.DrawableResources;
import app.resource.LayoutIds;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import recyclerview.sections.SectionConfig;
import recyclerview.sections.SectionedAdapter;

public final class DorriNexAuthenticatorSection extends SectionedAdapter {

    public interface SectionListener {
    }

    /**
     * Used both as the header text and as the key the click listeners look up in the fragment's
     * dataMap, so it must match that key.
     */
    public final String title;
    /**
     * Rows are bound by index into this list, and getItemCount returns its size.
     */
    public final List<DorriNexAuthenticatorItem> items;
    public final SectionListener listener;

    /**
     * The list is raw, and every element is read as a DorriNexAuthenticatorItem. The click listeners
     * cast listener back to DorriNexAuthenticationFragment, so it must be that fragment.
     */
    public DorriNexAuthenticatorSection(String title, List list, DorriNexAuthenticationFragment fragment) {
        // The config comes from a static method because it has to exist before super runs.
        super(buildConfig());
        this.title = title;
        items = list;
        listener = fragment;
    }

    /**
     * Sets only the row layout and the header layout on the builder.
     */
    private static SectionConfig buildConfig() {
        SectionConfig.Builder builder = new SectionConfig.Builder();
        builder.itemResourceId = LayoutIds.dorrinex_item_authentication;
        builder.headerResourceId = LayoutIds.dorrinex_item_authentication_header;
        return new SectionConfig(builder);
    }

    @Override
    public final RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        headerViewHolder.txtHeaderAuthent.setText(title);
        if (!title.equalsIgnoreCase("Xác thực bằng tài khoản, mật khẩu") && !title.equalsIgnoreCase("Xác thực bằng số điện thoại")) {
            headerViewHolder.ivEditHeader.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.ivEditHeader.setVisibility(View.GONE);
        }
        headerViewHolder.ivEditHeader.setOnClickListener(new MultiActionClickListener(this, 0));
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        DorriNexAuthenticatorItem item = items.get(i);
        String label;
        TextView textView;
        // item.type must not be null, since equals is called on it here and again below.
        if (item.type.equals("ACCOUNT_PASS")) {
            textView = itemViewHolder.tvAuthent;
            label = item.status.toString();
        } else {
            textView = itemViewHolder.tvAuthent;
            label = item.name;
        }
        textView.setText(label);
        // PASSWORD and ACCOUNT_PASS get the gray edit icon and the edit listener. SMS gets the
        // delete icon, an emptied content line and the delete listener. Any other type leaves the
        // icon, content visibility and click listener as the reused holder last had them.
        if (item.type.equals("PASSWORD") || item.type.equals("ACCOUNT_PASS")) {
            itemViewHolder.ivEdit.setImageResource(DrawableResources.dorrinex_ic_edit_gray);
            itemViewHolder.tvContent.setVisibility(View.GONE);
            itemViewHolder.ivEdit.setOnClickListener(new ItemEditClickListener(this, itemViewHolder));
        } else if (item.type.equals("SMS")) {
            itemViewHolder.ivEdit.setImageResource(DrawableResources.dorrinex_ic_delete);
            itemViewHolder.tvContent.setVisibility(View.VISIBLE);
            itemViewHolder.tvContent.setText("");
            itemViewHolder.ivEdit.setOnClickListener(new SmsDeleteClickListener(this, itemViewHolder));
        }

        // A null loa hides the bar row. Otherwise the row is shown and the switch sets each bar's
        // background.
        if (item.loa != null) {
            itemViewHolder.llLoa.setVisibility(View.VISIBLE);
            int dorrinex_loa_leve_normal;
            View view;
            // Highlights as many of the four bars as the level of assurance
            switch (item.loa.toString()) {
                case "1":
                    itemViewHolder.viewLoa1.setBackgroundResource(DrawableResources.dorrinex_loa_leve123);
                    itemViewHolder.viewLoa2.setBackgroundResource(DrawableResources.dorrinex_loa_leve_normal);
                    itemViewHolder.viewLoa3.setBackgroundResource(DrawableResources.dorrinex_loa_leve_normal);
                    itemViewHolder.viewLoa4.setBackgroundResource(DrawableResources.dorrinex_loa_leve_normal);
                    return;
                // Cases "2" and "4" only choose bar 4 and its drawable, and the call after the
                // switch applies it. For "2", bars 1 and 2 are highlighted and bars 3 and 4 are
                // normal.
                case "2":
                    itemViewHolder.viewLoa1.setBackgroundResource(DrawableResources.dorrinex_loa_leve123);
                    itemViewHolder.viewLoa2.setBackgroundResource(DrawableResources.dorrinex_loa_leve123);
                    itemViewHolder.viewLoa3.setBackgroundResource(DrawableResources.dorrinex_loa_leve_normal);
                    view = itemViewHolder.viewLoa4;
                    dorrinex_loa_leve_normal = DrawableResources.dorrinex_loa_leve_normal;
                    break;
                case "3":
                    itemViewHolder.viewLoa1.setBackgroundResource(DrawableResources.dorrinex_loa_leve123);
                    itemViewHolder.viewLoa2.setBackgroundResource(DrawableResources.dorrinex_loa_leve123);
                    itemViewHolder.viewLoa3.setBackgroundResource(DrawableResources.dorrinex_loa_leve123);
                    itemViewHolder.viewLoa4.setBackgroundResource(DrawableResources.dorrinex_loa_leve_normal);
                    return;
                case "4":
                    itemViewHolder.viewLoa1.setBackgroundResource(DrawableResources.dorrinex_loa_leve123);
                    itemViewHolder.viewLoa2.setBackgroundResource(DrawableResources.dorrinex_loa_leve123);
                    itemViewHolder.viewLoa3.setBackgroundResource(DrawableResources.dorrinex_loa_leve123);
                    view = itemViewHolder.viewLoa4;
                    dorrinex_loa_leve_normal = DrawableResources.dorrinex_loa_leve123;
                    break;
                // Any value other than "1" to "4" leaves the row visible and every bar's
                // background unchanged.
                default:
                    return;
            }
            view.setBackgroundResource(dorrinex_loa_leve_normal);
            return;
        }
        itemViewHolder.llLoa.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(IdResources.iv_edit_header)
        public ImageView ivEditHeader;
        @BindView(IdResources.txt_header_authent)
        public TextView txtHeaderAuthent;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(IdResources.iv_edit)
        public ImageView ivEdit;
        @BindView(IdResources.ll_loa)
        public View llLoa;
        @BindView(IdResources.tv_authent)
        public TextView tvAuthent;
        @BindView(IdResources.tv_content)
        public TextView tvContent;
        @BindView(IdResources.view_loa1)
        public View viewLoa1;
        @BindView(IdResources.view_loa2)
        public View viewLoa2;
        @BindView(IdResources.view_loa3)
        public View viewLoa3;
        @BindView(IdResources.view_loa4)
        public View viewLoa4;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
