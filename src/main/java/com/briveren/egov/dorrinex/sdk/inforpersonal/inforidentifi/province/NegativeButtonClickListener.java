/*
 * Forwards clicks on the province dialog's negative button to the fragment's onViewClicked,
 * leaving click throttling to the ThrottledClickListener base class.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province;

import android.view.View;

import app.ui.click.ThrottledClickListener;

public final class NegativeButtonClickListener extends ThrottledClickListener {
    public final DorriNexProviceDialogFragment target;

    public NegativeButtonClickListener(DorriNexProviceDialogFragment dorriNexProviceDialogFragment) {
        this.target = dorriNexProviceDialogFragment;
    }

    @Override
    public final void onThrottledClick(View view) {
        this.target.onViewClicked();
    }
}
