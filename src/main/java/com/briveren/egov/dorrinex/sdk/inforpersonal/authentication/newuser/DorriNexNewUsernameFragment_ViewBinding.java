/*
 * A ButterKnife binding for the username fragment, found by ButterKnife.bind through its name. The
 * constructor pulls each required view from the inflated root, sets the three edit texts and the
 * background layout on the fragment, and puts a NewUsernameClickListener on the change-account
 * button. unbind clears those fields and the listener, and it may be called once only.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;
import app.resource.IdResources;

import butterknife.Unbinder;

public class DorriNexNewUsernameFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  public DorriNexNewUsernameFragment target;

  /**
   * Holds the button only so unbind can detach its listener. The fragment has no field for it.
   */
  public View view41;

  public DorriNexNewUsernameFragment_ViewBinding(final DorriNexNewUsernameFragment target,
      final View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException that names the field.
    view = Utils.findRequiredView(source, IdResources.oldUserNameValue, "field 'oldUserNameValue'");
    target.oldUserNameValue = Utils.findRequiredViewAsType(view, IdResources.oldUserNameValue, "field 'oldUserNameValue'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, IdResources.newUserNameValue, "field 'newUserNameValue'");
    target.newUserNameValue = Utils.findRequiredViewAsType(view, IdResources.newUserNameValue, "field 'newUserNameValue'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, IdResources.passTextValue, "field 'passTextValue'");
    target.passTextValue = Utils.findRequiredViewAsType(view, IdResources.passTextValue, "field 'passTextValue'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, IdResources.btn_change_accout, "field 'btnChangeAccout' and method 'onViewClicked'");
    // The return value is ignored. The call just checks that the view is a Button and throws
    // otherwise.
    Utils.findRequiredViewAsType(view, IdResources.btn_change_accout, "field 'btnChangeAccout'", Button.class);
    view41 = view;
    // Through this listener the button keeps the fragment reachable until unbind.
    view.setOnClickListener(new NewUsernameClickListener(target));
    view = Utils.findRequiredView(source, IdResources.ll_backgroud_new_username, "field 'llBackgroudNewUsername'");
    target.llBackgroudNewUsername = Utils.findRequiredViewAsType(view, IdResources.ll_backgroud_new_username, "field 'llBackgroudNewUsername'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    final DorriNexNewUsernameFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldUserNameValue = null;
    target.newUserNameValue = null;
    target.passTextValue = null;
    target.llBackgroudNewUsername = null;

    // Detaching the listener breaks the button's link to the fragment.
    view41.setOnClickListener(null);
    view41 = null;
  }
}
