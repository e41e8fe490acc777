/*
 * Binds the three header views of a section header to the HeaderViewHolder fields and clears them
 * again on unbind. Each view is looked up by id in the given source view and checked against its
 * field's type.
 */
package com.briveren.egov.dorrinex.sdk.accountlink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public final class DorriNexAccountLinkListSection$HeaderViewHolder_ViewBinding implements Unbinder {
  public DorriNexAccountLinkListSection.HeaderViewHolder target;

  public DorriNexAccountLinkListSection$HeaderViewHolder_ViewBinding(DorriNexAccountLinkListSection.HeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the source view, and castView throws when
    // the view is of another class. The quoted field name appears in those errors.
    target.txtHeaderAuthent = Utils.castView(Utils.findRequiredView(source, IdResources.txt_header_authent, "field 'txtHeaderAuthent'"), IdResources.txt_header_authent, "field 'txtHeaderAuthent'", TextView.class);
    target.ivEditHeader = Utils.castView(Utils.findRequiredView(source, IdResources.iv_edit_header, "field 'ivEditHeader'"), IdResources.iv_edit_header, "field 'ivEditHeader'", ImageView.class);
    target.ivAvataHeader = Utils.castView(Utils.findRequiredView(source, IdResources.iv_avata_header, "field 'ivAvataHeader'"), IdResources.iv_avata_header, "field 'ivAvataHeader'", ImageView.class);
  }

  @Override
  public final void unbind() {
    DorriNexAccountLinkListSection.HeaderViewHolder target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, then the holder's view references are
    // dropped.
    this.target = null;

    target.txtHeaderAuthent = null;
    target.ivEditHeader = null;
    target.ivAvataHeader = null;
  }
}
