/*
 * Binds the eight row views of a linked-account item to the ItemViewHolder fields and clears them
 * again on unbind. The two text views and the icon are looked up by id and type-checked. The loa
 * container and its four views are stored as plain View without a cast.
 */
package com.briveren.egov.dorrinex.sdk.accountlink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public final class DorriNexAccountLinkListSection$ItemViewHolder_ViewBinding implements Unbinder {
  public DorriNexAccountLinkListSection.ItemViewHolder target;

  public DorriNexAccountLinkListSection$ItemViewHolder_ViewBinding(DorriNexAccountLinkListSection.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row layout or the view has another class.
    // The quoted field name appears in the message.
    target.tvAuthent = Utils.castView(Utils.findRequiredView(source, IdResources.tv_authent, "field 'tvAuthent'"), IdResources.tv_authent, "field 'tvAuthent'", TextView.class);
    target.tvContent = Utils.castView(Utils.findRequiredView(source, IdResources.tv_content, "field 'tvContent'"), IdResources.tv_content, "field 'tvContent'", TextView.class);
    target.ivEdit = Utils.castView(Utils.findRequiredView(source, IdResources.iv_edit, "field 'ivEdit'"), IdResources.iv_edit, "field 'ivEdit'", ImageView.class);
    // These fields are plain View, so only presence is checked, not type.
    target.llLoa = Utils.findRequiredView(source, IdResources.ll_loa, "field 'llLoa'");
    target.viewLoa1 = Utils.findRequiredView(source, IdResources.view_loa1, "field 'viewLoa1'");
    target.viewLoa2 = Utils.findRequiredView(source, IdResources.view_loa2, "field 'viewLoa2'");
    target.viewLoa3 = Utils.findRequiredView(source, IdResources.view_loa3, "field 'viewLoa3'");
    target.viewLoa4 = Utils.findRequiredView(source, IdResources.view_loa4, "field 'viewLoa4'");
  }

  @Override
  public final void unbind() {
    DorriNexAccountLinkListSection.ItemViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are cleared. The views stay in their layout, and the holder can
    // no longer reach them.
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
