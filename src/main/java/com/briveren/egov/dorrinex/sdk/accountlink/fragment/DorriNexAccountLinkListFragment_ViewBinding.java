/*
 * Connects the list fragment to its layout by assigning recyclerAccountLink and putting a
 * ListFragmentClickListener on the add icon, so a click runs onViewClicked. unbind, called from
 * the fragment's onDestroyView, clears the field and the listener and throws if it is called
 * again.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public class DorriNexAccountLinkListFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can take the listener off the icon.
     */
    public View clickView;
    public DorriNexAccountLinkListFragment target;

    public DorriNexAccountLinkListFragment_ViewBinding(final DorriNexAccountLinkListFragment dorriNexAccountLinkListFragment, View view) {
        this.target = dorriNexAccountLinkListFragment;
        dorriNexAccountLinkListFragment.recyclerAccountLink = Utils.castView(Utils.findRequiredView(view, IdResources.recycler_account_link, "field 'recyclerAccountLink'"), IdResources.recycler_account_link, "field 'recyclerAccountLink'", RecyclerView.class);
        View button = Utils.findRequiredView(view, IdResources.iv_add_account_link, "method 'onViewClicked'");
        this.clickView = button;
        button.setOnClickListener(new ListFragmentClickListener(dorriNexAccountLinkListFragment));
    }

    @Override
    public final void unbind() {
        DorriNexAccountLinkListFragment dorriNexAccountLinkListFragment = this.target;
        if (dorriNexAccountLinkListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind fails at the null check.
        this.target = null;
        dorriNexAccountLinkListFragment.recyclerAccountLink = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
