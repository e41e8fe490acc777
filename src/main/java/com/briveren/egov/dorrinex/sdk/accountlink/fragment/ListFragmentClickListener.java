/*
 * Click handler that the list fragment's view binding puts on the add icon; each click passed to
 * onThrottledClick runs the fragment's onViewClicked, which asks the host to open the add form.
 */
package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import android.view.View;

import app.ui.click.ThrottledClickListener;

public final class ListFragmentClickListener extends ThrottledClickListener {
    public final DorriNexAccountLinkListFragment target;

    public ListFragmentClickListener(DorriNexAccountLinkListFragment dorriNexAccountLinkListFragment) {
        this.target = dorriNexAccountLinkListFragment;
    }

    @Override
    public final void onThrottledClick(View view) {
        this.target.onViewClicked();
    }
}
