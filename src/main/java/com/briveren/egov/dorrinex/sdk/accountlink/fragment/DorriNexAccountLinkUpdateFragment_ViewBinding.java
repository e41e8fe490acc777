/*
 * Connects the account-link update fragment to its inflated view. The constructor stores the
 * attribute list on the fragment and gives both buttons one throttled listener that forwards
 * clicks to the fragment's onViewClicked. unbind undoes each of these steps.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.resource.IdResources;
import app.ui.click.ThrottledClickListener;

import butterknife.internal.Utils;

/**
 * Binds the attribute list and the update and cancel buttons, whose clicks reach onViewClicked.
 * Afterwards unbind must run exactly once, and it leaves those fields null.
 */
public class DorriNexAccountLinkUpdateFragment_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can detach its listener.
     */
    public View positiveView;
    public View negativeView;
    /**
     * Non-null from construction until unbind, and null afterwards marks the binding as released.
     */
    public DorriNexAccountLinkUpdateFragment target;

    public DorriNexAccountLinkUpdateFragment_ViewBinding(final DorriNexAccountLinkUpdateFragment fragment, View view) {
        this.target = fragment;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field in that error.
        fragment.recyclerAccountLinkUpdate = Utils.castView(Utils.findRequiredView(view, com.briveren.it3.ralvaza.R.id.recycler_account_link_update, "field 'recyclerAccountLinkUpdate'"), com.briveren.it3.ralvaza.R.id.recycler_account_link_update, "field 'recyclerAccountLinkUpdate'", RecyclerView.class);
        // One listener serves both buttons; onViewClicked tells them apart by the view it
        // receives.
        ThrottledClickListener clicks = new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        };
        this.positiveView = Utils.findRequiredView(view, IdResources.btn_positive_accout_update, "method 'onViewClicked'");
        this.positiveView.setOnClickListener(clicks);
        this.negativeView = Utils.findRequiredView(view, IdResources.btn_negativeupdate_account_update, "method 'onViewClicked'");
        this.negativeView.setOnClickListener(clicks);
    }

    @Override
    public final void unbind() {
        DorriNexAccountLinkUpdateFragment fragment = this.target;
        // A second unbind throws because target was already cleared.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.recyclerAccountLinkUpdate = null;
        // Removing the listeners stops clicks from reaching a fragment whose view is being torn
        // down.
        this.positiveView.setOnClickListener(null);
        this.positiveView = null;
        this.negativeView.setOnClickListener(null);
        this.negativeView = null;
    }
}
