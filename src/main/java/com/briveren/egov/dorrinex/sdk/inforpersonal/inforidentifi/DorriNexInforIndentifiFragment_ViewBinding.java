/*
 * Wires the identification fragment to its layout: the constructor stores the list and edit panel
 * views on the fragment and attaches click listeners to the positive and negative buttons, both
 * forwarding to onViewClicked. unbind reverses this, clearing the fragment's fields and detaching
 * the listeners from the buttons kept here.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.resource.IdResources;

import butterknife.internal.Utils;

public class DorriNexInforIndentifiFragment_ViewBinding implements Unbinder {
  public DorriNexInforIndentifiFragment target;

  public View positiveButton;

  public View negativeButton;

  public DorriNexInforIndentifiFragment_ViewBinding(final DorriNexInforIndentifiFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at construction when the layout lacks the id; the list and panel
    // are also cast to their declared types.
    target.moviesListing = Utils.castView(Utils.findRequiredView(source, IdResources.movies_listing, "field 'moviesListing'"), IdResources.movies_listing, "field 'moviesListing'", RecyclerView.class);
    target.llEditInfor = Utils.castView(Utils.findRequiredView(source, IdResources.ll_edit_infor, "field 'llEditInfor'"), IdResources.ll_edit_infor, "field 'llEditInfor'", LinearLayout.class);
    view = Utils.findRequiredView(source, IdResources.btn_positive, "method 'onViewClicked'");
    positiveButton = view;
    view.setOnClickListener(new DorriNexInforIndentifiFragment_ViewBinding$PositiveClickListener(target));
    view = Utils.findRequiredView(source, IdResources.btn_negative, "method 'onViewClicked'");
    negativeButton = view;
    view.setOnClickListener(new DorriNexInforIndentifiFragment_ViewBinding$NegativeClickListener(target));
  }

  @Override
  public final void unbind() {
    DorriNexInforIndentifiFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviesListing = null;
    target.llEditInfor = null;

    // The stored button references let their listeners be removed here.
    positiveButton.setOnClickListener(null);
    positiveButton = null;
    negativeButton.setOnClickListener(null);
    negativeButton = null;
  }
}
