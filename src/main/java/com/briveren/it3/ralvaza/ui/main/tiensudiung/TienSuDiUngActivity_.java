/*
 * Hosts a fragment-based screen that receives a DiUng object, a HoSoTienSu record and three
 * boolean flags through its launching intent, then binds views through the AccountStore listener
 * mechanism. readIntentExtras runs in onCreate before the superclass onCreate, with this
 * activity's store as the current instance, and again from setIntent. Each setContentView overload
 * notifies the store, and onViewChanged calls initViews.
 */
package com.briveren.it3.ralvaza.ui.main.tiensudiung;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;

import app.allergy.FragmentHostActivity;
import app.ralvaza.core.AccountStore;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

public final class TienSuDiUngActivity_ extends FragmentHostActivity implements ViewFinder, ViewBinder {
  public static final int INITIAL_VALUE = 0;

  public final AccountStore injectionHelper = new AccountStore(7);

  public TienSuDiUngActivity_() {
    new HashMap<>();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    AccountStore previousModule = AccountStore.currentInstance;
    AccountStore.currentInstance = injectionHelper;
    // Extras are read before super.onCreate so the superclass onCreate already sees diUng,
    // hoSoTienSu and the flags.
    readIntentExtras();
    AccountStore.addListener(this);
    super.onCreate(savedInstanceState);
    AccountStore.currentInstance = previousModule;
    setContentView(R.layout.activity_tien_su_di_ung);
  }

  /**
   * Assigns a field only when its key is present, so null extras or absent keys leave current
   * values in place. For example, extras holding only isBackMain=true set that flag and leave
   * diUng, hoSoTienSu and the other two flags untouched.
   */
  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!=null) {
      if (extras_.containsKey("diUng")) {
        diUng = (DiUng) extras_.getSerializable("diUng");
      }
      if (extras_.containsKey("hoSoTienSu")) {
        hoSoTienSu = (HoSoTienSu) extras_.getSerializable("hoSoTienSu");
      }
      if (extras_.containsKey("isChonBenhNhanContinue")) {
        isChonBenhNhanContinue = extras_.getBoolean("isChonBenhNhanContinue");
      }
      if (extras_.containsKey("isBackMain")) {
        isBackMain = extras_.getBoolean("isBackMain");
      }
      if (extras_.containsKey("checkLuongThem")) {
        checkLuongThem = extras_.getBoolean("checkLuongThem");
      }
    }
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
    // Replacing the intent re-reads the extras, so each field follows the new intent wherever it
    // carries the matching key.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public final <T extends View> T findView(int id) {
    return findViewById(id);
  }

  @Override
  public final void onViewChanged(ViewFinder finder) {
    initViews();
  }
}
