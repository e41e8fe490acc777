/*
 * A ButterKnife binding for the password fragment. ButterKnife.bind finds it by its name. The
 * constructor looks up each required view in the inflated root, writes the three edit texts and
 * the background layout onto the fragment, and gives the change-password button a
 * NewPasswordClickListener. unbind undoes all of that and may run only once.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;
import app.resource.IdResources;

import butterknife.Unbinder;

public class DorriNexNewPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-cleared marker.
   */
  public DorriNexNewPasswordFragment target;

  /**
   * Keeps the button so unbind can remove its click listener. The button is stored in no field of
   * the fragment.
   */
  public View view41;

  public DorriNexNewPasswordFragment_ViewBinding(final DorriNexNewPasswordFragment target, final View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field, when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, IdResources.oldPassValue, "field 'oldPassValue'");
    target.oldPassValue = Utils.findRequiredViewAsType(view, IdResources.oldPassValue, "field 'oldPassValue'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, IdResources.newPassValue, "field 'newPassValue'");
    target.newPassValue = Utils.findRequiredViewAsType(view, IdResources.newPassValue, "field 'newPassValue'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, IdResources.reNewPassValue, "field 'reNewPassValue'");
    target.reNewPassValue = Utils.findRequiredViewAsType(view, IdResources.reNewPassValue, "field 'reNewPassValue'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, IdResources.btn_change_password, "field 'btnChangePassword' and method 'onViewClicked'");
    // The result is discarded. The call only checks that the view is a Button and throws if it is
    // not.
    Utils.findRequiredViewAsType(view, IdResources.btn_change_password, "field 'btnChangePassword'", Button.class);
    view41 = view;
    // The listener holds the fragment, so the button keeps the fragment reachable until unbind
    // clears the listener.
    view.setOnClickListener(new NewPasswordClickListener(target));
    view = Utils.findRequiredView(source, IdResources.ll_backgroud_change_password, "field 'llBackgroudChangePassword'");
    target.llBackgroudChangePassword = Utils.findRequiredViewAsType(view, IdResources.ll_backgroud_change_password, "field 'llBackgroudChangePassword'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    final DorriNexNewPasswordFragment target = this.target;
    // A second unbind throws here instead of clearing fields on an already-released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassValue = null;
    target.newPassValue = null;
    target.reNewPassValue = null;
    target.llBackgroudChangePassword = null;

    // Removing the listener drops the button's reference to the fragment through
    // NewPasswordClickListener.
    view41.setOnClickListener(null);
    view41 = null;
  }
}
