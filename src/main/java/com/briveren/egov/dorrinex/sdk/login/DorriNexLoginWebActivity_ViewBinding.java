/*
 * Looks up the login activity's progress overlay by id and assigns it to progressBarHolder,
 * failing if the layout lacks it. unbind clears that field again.
 */
package com.briveren.egov.dorrinex.sdk.login;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public class DorriNexLoginWebActivity_ViewBinding implements Unbinder {
    public DorriNexLoginWebActivity target;

    @Override
    public final void unbind() {
        DorriNexLoginWebActivity dorriNexLoginWebActivity = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (dorriNexLoginWebActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        dorriNexLoginWebActivity.progressBarHolder = null;
    }

    public DorriNexLoginWebActivity_ViewBinding(DorriNexLoginWebActivity dorriNexLoginWebActivity, View view) {
        this.target = dorriNexLoginWebActivity;
        // castView checks that the found view is a FrameLayout before the field is assigned.
        dorriNexLoginWebActivity.progressBarHolder = Utils.castView(Utils.findRequiredView(view, IdResources.progressBarHolder, "field 'progressBarHolder'"), IdResources.progressBarHolder, "field 'progressBarHolder'", FrameLayout.class);
    }
}
