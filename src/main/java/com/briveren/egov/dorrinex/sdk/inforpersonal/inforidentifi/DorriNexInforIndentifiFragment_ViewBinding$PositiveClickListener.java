/*
 * Forwards clicks on the positive button, received through ThrottledClickListener, to the
 * fragment's onViewClicked, which picks its branch by the view's id.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import android.view.View;

import app.ui.click.ThrottledClickListener;

public final class DorriNexInforIndentifiFragment_ViewBinding$PositiveClickListener extends ThrottledClickListener {
    public final DorriNexInforIndentifiFragment target;

    public DorriNexInforIndentifiFragment_ViewBinding$PositiveClickListener(DorriNexInforIndentifiFragment fragment) {
        super();
        this.target = fragment;
    }

    @Override
    public final void onThrottledClick(View view) {
        target.onViewClicked(view);
    }
}
