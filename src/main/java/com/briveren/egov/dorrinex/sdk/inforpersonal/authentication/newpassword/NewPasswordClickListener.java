/*
 * Passes change-password button clicks on to the fragment's onViewClicked, through the
 * onThrottledClick hook of ThrottledClickListener.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword;

import android.view.View;

import app.ui.click.ThrottledClickListener;

public final class NewPasswordClickListener extends ThrottledClickListener {
  private final DorriNexNewPasswordFragment fragment;

  public NewPasswordClickListener(final DorriNexNewPasswordFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onThrottledClick(final View v) {
    fragment.onViewClicked();
  }
}
