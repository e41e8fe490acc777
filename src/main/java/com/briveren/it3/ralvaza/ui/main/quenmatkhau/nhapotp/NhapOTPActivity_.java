/*
 * Hosts the OTP entry screen: it copies the account identifier from the launching intent into the
 * inherited account field and binds views through the AccountStore listener mechanism. The extra
 * is read in onCreate before the superclass runs, and again whenever setIntent replaces the
 * intent. This activity's store is current only during super.onCreate. Each setContentView
 * overload notifies that store, and onViewChanged calls onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.quenmatkhau.nhapotp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import app.ralvaza.core.AccountStore;
import app.otp3.OtpSmsActivity;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("Registered")
public final class NhapOTPActivity_ extends OtpSmsActivity implements ViewFinder, ViewBinder {
  public static final int INITIAL_VALUE = 0;

  public final AccountStore injectionHelper = new AccountStore(7);

  public NhapOTPActivity_() {
    new HashMap<>();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    AccountStore previousModule = AccountStore.currentInstance;
    AccountStore.currentInstance = injectionHelper;
    // Read before super.onCreate so account already holds the value when the superclass onCreate
    // runs; with no extras or no eTaiKhoan key, account is left untouched.
    BaseBundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey("eTaiKhoan")) {
      account = bundle.getString("eTaiKhoan");
    }
    AccountStore.addListener(this);
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previousModule;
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
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replacement intent without eTaiKhoan keeps the account taken from the previous intent
    // rather than clearing it.
    BaseBundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey("eTaiKhoan")) {
      account = bundle.getString("eTaiKhoan");
    }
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
