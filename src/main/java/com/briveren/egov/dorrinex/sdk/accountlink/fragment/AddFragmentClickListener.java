/*
 * Click handler that the add form's view binding puts on the add button; each click passed to
 * onThrottledClick runs the form's onViewClicked.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import android.view.View;

import app.ui.click.ThrottledClickListener;

public final class AddFragmentClickListener extends ThrottledClickListener {
    public final DorriNexAccountLinkAddFragment target;

    public AddFragmentClickListener(DorriNexAccountLinkAddFragment dorriNexAccountLinkAddFragment) {
        this.target = dorriNexAccountLinkAddFragment;
    }

    @Override
    public final void onThrottledClick(View view) {
        this.target.onViewClicked();
    }
}
