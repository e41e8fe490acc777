/*
 * Binds the fragment's WebView and Toolbar fields by view id, failing at bind time if either view
 * is missing from the layout. unbind nulls both fields and the target.
 */
package com.briveren.egov.dorrinex.sdk.login;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resource.IdResources;

public class DorriNexLoginWebFragment_ViewBinding implements Unbinder {
  public DorriNexLoginWebFragment target;

  public DorriNexLoginWebFragment_ViewBinding(DorriNexLoginWebFragment target, View source) {
    this.target = target;

    target.loginWebview = Utils.castView(Utils.findRequiredView(source, IdResources.login_webview, "field 'loginWebview'"), IdResources.login_webview, "field 'loginWebview'", WebView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, IdResources.toolbar, "field 'toolbar'"), IdResources.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    DorriNexLoginWebFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginWebview = null;
    target.toolbar = null;
  }
}
