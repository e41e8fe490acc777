/*
 * Hosts the notification screen and binds its views through the AccountStore listener mechanism.
 * Its own store is current only while super.onCreate runs, after which the earlier store is
 * restored and the layout inflated. Each setContentView overload passes the activity to that
 * store's notifyListeners, and onViewChanged calls onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.thongbao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import app.ralvaza.core.AccountStore;
import app.ekyc.document.NotificationContainerActivity;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint({"Registered", "NonConstantResourceId"})
public final class ThongBaoActivity_ extends NotificationContainerActivity implements ViewFinder, ViewBinder {
  public static final int INITIAL_VALUE = 0;

  public final AccountStore injectionHelper = new AccountStore(7);

  public ThongBaoActivity_() {
    new HashMap<>();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    AccountStore previousModule = AccountStore.currentInstance;
    AccountStore.currentInstance = injectionHelper;
    // Registered before super.onCreate, while this activity's store is the current instance.
    AccountStore.addListener(this);
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previousModule;
    // Inflating after the global store is restored means later code sees the earlier current
    // instance, while the notification still goes through this activity's helper.
    setContentView(R.layout.activity_dang_nhap);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injectionHelper.notifyListeners(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectionHelper.notifyListeners(this);
  }

  @Override
  public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view,params);
    injectionHelper.notifyListeners(this);
  }

  @Override
  public final <T extends View> T findView(int id) {
    return findViewById(id);
  }

  @Override
  public final void onViewChanged(ViewFinder finder) {
    onAfterView();
  }
}
