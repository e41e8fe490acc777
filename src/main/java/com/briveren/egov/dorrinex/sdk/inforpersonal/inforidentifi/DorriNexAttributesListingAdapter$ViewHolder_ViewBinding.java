/*
 * Binds a recycled row of the attributes list: the constructor looks up the value field, the label
 * and the icon in the row view and stores them on the holder, and unbind clears them again.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public class DorriNexAttributesListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DorriNexAttributesListingAdapter.ViewHolder target;

  public DorriNexAttributesListingAdapter$ViewHolder_ViewBinding(
      DorriNexAttributesListingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction when the row layout lacks the id or holds a view of
    // another type.
    target.edtValue = Utils.castView(Utils.findRequiredView(source, IdResources.edt_value, "field 'edtValue'"), IdResources.edt_value, "field 'edtValue'", EditText.class);
    target.tvLable = Utils.castView(Utils.findRequiredView(source, IdResources.tv_lable, "field 'tvLable'"), IdResources.tv_lable, "field 'tvLable'", TextView.class);
    target.ivLoa = Utils.castView(Utils.findRequiredView(source, IdResources.iv_loa, "field 'ivLoa'"), IdResources.iv_loa, "field 'ivLoa'", ImageView.class);
  }

  @Override
  public final void unbind() {
    DorriNexAttributesListingAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtValue = null;
    target.tvLable = null;
    target.ivLoa = null;
  }
}
