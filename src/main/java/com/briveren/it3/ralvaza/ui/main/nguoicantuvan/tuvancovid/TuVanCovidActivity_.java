/*
 * Prepares the COVID consultation screen by loading the patient id, patient name and a
 * continuation flag from the launching intent into inherited fields. This happens before the
 * superclass initializes, with this activity's AccountStore as the static current instance. It
 * then inflates the consultation layout, and every setContentView overload calls notifyListeners
 * with this activity. setIntent reloads the extras from a replacement intent.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.tuvancovid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.mirovel.CovidRegistrationActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class TuVanCovidActivity_ extends CovidRegistrationActivity implements ViewFinder, ViewBinder {
    public static final int REQUEST_NONE = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final <T extends android.view.View> T findViewCompat(int id) {
        return findViewById(id);
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass initializes.
        AccountStore previousRecipe = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        // Loading before super.onCreate lets the superclass's creation code read the patient
        // fields already set from the intent.
        loadIntentExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousRecipe;
        setContentView(R.layout.activity_tu_van_covid);
    }

    public TuVanCovidActivity_() {
        new HashMap<>();
    }

    /**
     * Reading through BaseBundle is enough because only booleans and strings are taken; absent
     * keys or a null bundle leave the fields unchanged.
     */
    public final void loadIntentExtras() {
        BaseBundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isChonBenhNhanContinue")) {
                // The boolean stored under this key goes into reverseDirection; a value of another
                // type stored under it reads as false.
                reverseDirection = extras_.getBoolean("isChonBenhNhanContinue");
            }
            if (extras_.containsKey("idBenhNhan")) {
                patientId = extras_.getString("idBenhNhan");
            }
            if (extras_.containsKey("tenBenhNhan")) {
                patientName = extras_.getString("tenBenhNhan");
            }
        }
    }

    @Override
    public final void onCallbackReceived(ViewFinder finder) {
        onAfterView();
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyListeners(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A new intent replaces only the fields whose keys it carries; the others keep the values
        // from the previous intent.
        super.setIntent(newIntent);
        loadIntentExtras();
    }
}
