/*
 * Links the adapter's row holder to the views of one row. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's class name plus _ViewBinding, then runs its
 * constructor with the holder and the inflated row.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

/**
 * Fills the ViewHolder's two TextView fields and its CheckBox from the row view. unbind clears them and may run
 * only once per binding.
 */
public class DorriNexUpdateAccountLinkAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound, kept so unbind can reach its fields; it is set to null by unbind,
     * which is how a second call is detected.
     */
    public DorriNexUpdateAccountLinkAdapter.ViewHolder target;

    /**
     * ButterKnife's findRequiredView throws IllegalStateException when the id is absent from the
     * row layout, and castView does the same when the view has another type; the quoted text names
     * the field in that message.
     */
    public DorriNexUpdateAccountLinkAdapter$ViewHolder_ViewBinding(DorriNexUpdateAccountLinkAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.tvTitleAccountUpdate = Utils.castView(Utils.findRequiredView(view, IdResources.tv_title_account_update, "field 'tvTitleAccountUpdate'"), IdResources.tv_title_account_update, "field 'tvTitleAccountUpdate'", TextView.class);
        viewHolder.tvContentAccountUpdate = Utils.castView(Utils.findRequiredView(view, IdResources.tv_content_account_update, "field 'tvContentAccountUpdate'"), IdResources.tv_content_account_update, "field 'tvContentAccountUpdate'", TextView.class);
        viewHolder.checkboxUpdateAccountUpdate = Utils.castView(Utils.findRequiredView(view, IdResources.checkbox_update_account_update, "field 'checkboxUpdateAccountUpdate'"), IdResources.checkbox_update_account_update, "field 'checkboxUpdateAccountUpdate'", CheckBox.class);
    }

    @Override
    public final void unbind() {
        DorriNexUpdateAccountLinkAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.tvTitleAccountUpdate = null;
        viewHolder.tvContentAccountUpdate = null;
        viewHolder.checkboxUpdateAccountUpdate = null;
    }
}
