/*
 * Fills the twelve view fields of DorriNexAuthenticationFragment from its inflated layout and
 * clears them again on unbind. The constructor looks up each id in source and, where the field has
 * a specific type, checks the view against that type. unbind then nulls every one of those fields
 * on the fragment, once per binding.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.resource.IdResources;
import butterknife.internal.Utils;

public class DorriNexAuthenticationFragment_ViewBinding implements Unbinder {
  public DorriNexAuthenticationFragment target;

  public DorriNexAuthenticationFragment_ViewBinding(DorriNexAuthenticationFragment target,
      View source) {
    this.target = target;

    // findRequiredView fails when the id is absent, and castView fails when the found view is not
    // of the given class; either message carries the field name.
    target.recyclerAuthent = Utils.castView(Utils.findRequiredView(source, IdResources.recycler_authent, "field 'recyclerAuthent'"), IdResources.recycler_authent, "field 'recyclerAuthent'", RecyclerView.class);
    target.tvAuthent = Utils.castView(Utils.findRequiredView(source, IdResources.tv_authent, "field 'tvAuthent'"), IdResources.tv_authent, "field 'tvAuthent'", TextView.class);
    target.ivEdit = Utils.castView(Utils.findRequiredView(source, IdResources.iv_edit, "field 'ivEdit'"), IdResources.iv_edit, "field 'ivEdit'", ImageView.class);
    target.llBiometricAuthen = Utils.castView(Utils.findRequiredView(source, IdResources.ll_biometric_authen, "field 'llBiometricAuthen'"), IdResources.ll_biometric_authen, "field 'llBiometricAuthen'", LinearLayout.class);
    // The four level indicators are plain View fields, so no type check is needed.
    target.viewLoa1 = Utils.findRequiredView(source, IdResources.view_loa1, "field 'viewLoa1'");
    target.viewLoa2 = Utils.findRequiredView(source, IdResources.view_loa2, "field 'viewLoa2'");
    target.viewLoa3 = Utils.findRequiredView(source, IdResources.view_loa3, "field 'viewLoa3'");
    target.viewLoa4 = Utils.findRequiredView(source, IdResources.view_loa4, "field 'viewLoa4'");
    target.ivConAuthen = Utils.castView(Utils.findRequiredView(source, IdResources.iv_con_authen, "field 'ivConAuthen'"), IdResources.iv_con_authen, "field 'ivConAuthen'", ImageView.class);
    target.llAccoutAuthen = Utils.castView(Utils.findRequiredView(source, IdResources.ll_accout_authen, "field 'llAccoutAuthen'"), IdResources.ll_accout_authen, "field 'llAccoutAuthen'", LinearLayout.class);
    target.llSettingBiometric = Utils.castView(Utils.findRequiredView(source, IdResources.ll_setting_biometric, "field 'llSettingBiometric'"), IdResources.ll_setting_biometric, "field 'llSettingBiometric'", LinearLayout.class);
    target.llBackgroudAuthentication = Utils.castView(Utils.findRequiredView(source, IdResources.ll_backgroud_authentication, "field 'llBackgroudAuthentication'"), IdResources.ll_backgroud_authentication, "field 'llBackgroudAuthentication'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    DorriNexAuthenticationFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code that touches any bound view gets null, so view work such as
    // showBiometricAuthen must not run once the binding is released.
    target.recyclerAuthent = null;
    target.tvAuthent = null;
    target.ivEdit = null;
    target.llBiometricAuthen = null;
    target.viewLoa1 = null;
    target.viewLoa2 = null;
    target.viewLoa3 = null;
    target.viewLoa4 = null;
    target.ivConAuthen = null;
    target.llAccoutAuthen = null;
    target.llSettingBiometric = null;
    target.llBackgroudAuthentication = null;
  }
}
