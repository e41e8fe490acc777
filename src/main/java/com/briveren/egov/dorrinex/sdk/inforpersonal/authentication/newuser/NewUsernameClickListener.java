/*
 * Sends change-account button clicks to the fragment's onViewClicked through the onThrottledClick
 * hook of ThrottledClickListener.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser;

import android.view.View;

import app.ui.click.ThrottledClickListener;

public final class NewUsernameClickListener extends ThrottledClickListener {
  private final DorriNexNewUsernameFragment fragment;

  public NewUsernameClickListener(final DorriNexNewUsernameFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onThrottledClick(final View v) {
    fragment.onViewClicked();
  }
}
