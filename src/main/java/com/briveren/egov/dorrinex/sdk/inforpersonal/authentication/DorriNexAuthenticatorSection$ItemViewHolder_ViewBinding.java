/*
 * Binds the eight child views of one authenticator row into an ItemViewHolder and releases them on
 * unbind. The title, content and edit views are cast to TextView or ImageView. The bar row and the
 * four level bars are kept as plain View, because the section only sets their visibility and
 * background. Every lookup is required, so the row layout must contain all eight ids.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public final class DorriNexAuthenticatorSection$ItemViewHolder_ViewBinding implements Unbinder {
    public DorriNexAuthenticatorSection.ItemViewHolder target;

    public DorriNexAuthenticatorSection$ItemViewHolder_ViewBinding(DorriNexAuthenticatorSection.ItemViewHolder target, View view) {
        this.target = target;
        target.tvAuthent = Utils.castView(Utils.findRequiredView(view, IdResources.tv_authent, "field 'tvAuthent'"), IdResources.tv_authent, "field 'tvAuthent'", TextView.class);
        target.tvContent = Utils.castView(Utils.findRequiredView(view, IdResources.tv_content, "field 'tvContent'"), IdResources.tv_content, "field 'tvContent'", TextView.class);
        target.ivEdit = Utils.castView(Utils.findRequiredView(view, IdResources.iv_edit, "field 'ivEdit'"), IdResources.iv_edit, "field 'ivEdit'", ImageView.class);
        // There is no cast here because llLoa and the bars are declared as View on the holder.
        target.llLoa = Utils.findRequiredView(view, IdResources.ll_loa, "field 'llLoa'");
        target.viewLoa1 = Utils.findRequiredView(view, IdResources.view_loa1, "field 'viewLoa1'");
        target.viewLoa2 = Utils.findRequiredView(view, IdResources.view_loa2, "field 'viewLoa2'");
        target.viewLoa3 = Utils.findRequiredView(view, IdResources.view_loa3, "field 'viewLoa3'");
        target.viewLoa4 = Utils.findRequiredView(view, IdResources.view_loa4, "field 'viewLoa4'");
    }

    @Override
    public final void unbind() {
        DorriNexAuthenticatorSection.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvAuthent = null;
        target.tvContent = null;
        target.ivEdit = null;
        target.llLoa = null;
        target.viewLoa1 = null;
        target.viewLoa2 = null;
        target.viewLoa3 = null;
        target.viewLoa4 = null;
    }
}
