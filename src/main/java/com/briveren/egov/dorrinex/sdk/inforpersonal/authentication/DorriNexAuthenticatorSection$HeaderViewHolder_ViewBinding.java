/*
 * Finds the header's title text and edit icon in an inflated view, casts them and stores them in a
 * HeaderViewHolder, and clears them on unbind. Each lookup goes through findRequiredView, so a
 * layout without either id fails when binding rather than later.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public final class DorriNexAuthenticatorSection$HeaderViewHolder_ViewBinding implements Unbinder {
    public DorriNexAuthenticatorSection.HeaderViewHolder target;

    public DorriNexAuthenticatorSection$HeaderViewHolder_ViewBinding(DorriNexAuthenticatorSection.HeaderViewHolder target, View view) {
        this.target = target;
        target.txtHeaderAuthent = Utils.castView(Utils.findRequiredView(view, IdResources.txt_header_authent, "field 'txtHeaderAuthent'"), IdResources.txt_header_authent, "field 'txtHeaderAuthent'", TextView.class);
        target.ivEditHeader = Utils.castView(Utils.findRequiredView(view, IdResources.iv_edit_header, "field 'ivEditHeader'"), IdResources.iv_edit_header, "field 'ivEditHeader'", ImageView.class);
    }

    @Override
    public final void unbind() {
        DorriNexAuthenticatorSection.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtHeaderAuthent = null;
        target.ivEditHeader = null;
    }
}
