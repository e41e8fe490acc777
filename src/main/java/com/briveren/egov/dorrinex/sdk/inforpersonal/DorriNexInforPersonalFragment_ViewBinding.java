/*
 * Wires the four buttons of DorriNexInforPersonalFragment's layout to its onViewClicked handler,
 * each through a ThrottledClickListener that forwards the clicked view. It keeps a reference to
 * each button so that unbind can detach those listeners. The constructor binds and unbind
 * releases, and the pair runs once per instance.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal;

import android.view.View;

import butterknife.Unbinder;

import app.resource.IdResources;
import app.ui.click.ThrottledClickListener;
import butterknife.internal.Utils;

public class DorriNexInforPersonalFragment_ViewBinding implements Unbinder {
  public DorriNexInforPersonalFragment target;

  public View viewInforIdentifi;

  public View viewAuthentication;

  public View viewManagerLogin;

  public View viewAccountLink;

  public DorriNexInforPersonalFragment_ViewBinding(final DorriNexInforPersonalFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source lacks the id, and the description string names the bound
    // method in that failure.
    view = Utils.findRequiredView(source, IdResources.btn_infror_identifi, "method 'onViewClicked'");
    viewInforIdentifi = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        // Passing v rather than a fixed id lets the single handler tell the buttons apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdResources.btn_authentication, "method 'onViewClicked'");
    viewAuthentication = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdResources.btn_manager_login, "method 'onViewClicked'");
    viewManagerLogin = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdResources.btn_account_link, "method 'onViewClicked'");
    viewAccountLink = view;
    view.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public final void unbind() {
    // A second unbind throws, so each binding can be released only once.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, and nulling the
    // views lets them be collected with the layout.
    viewInforIdentifi.setOnClickListener(null);
    viewInforIdentifi = null;
    viewAuthentication.setOnClickListener(null);
    viewAuthentication = null;
    viewManagerLogin.setOnClickListener(null);
    viewManagerLogin = null;
    viewAccountLink.setOnClickListener(null);
    viewAccountLink = null;
  }
}
