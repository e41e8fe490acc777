/*
 * Prepares the password reset screen by copying the account and one-time code extras from the
 * launching intent into inherited fields. This happens before the superclass initializes, with
 * this activity's AccountStore set as the static current instance. After creation it inflates
 * activity_dang_nhap, and each setContentView overload calls notifyListeners with this activity.
 * setIntent reloads both values when the activity is given a new intent.
 */
package com.briveren.it3.ralvaza.ui.main.quenmatkhau.datlaimatkhau;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import passwordreset.ResetPasswordActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("Registered")
public final class DatLaiMatKhauActivity_ extends ResetPasswordActivity implements ViewFinder, ViewBinder {
    public static final int REQUEST_NONE = 0;
    public static final int defaultCode = 0;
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
        // The account and code are read before super.onCreate, so the superclass's creation code
        // can already use them.
        loadIntentExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousRecipe;
        setContentView(R.layout.activity_dang_nhap);
    }

    public DatLaiMatKhauActivity_() {
        new HashMap<>();
    }

    /**
     * Both extras are optional; a missing key or null bundle keeps the field's current value,
     * while a key stored with a null value sets the field to null.
     */
    public final void loadIntentExtras() {
        BaseBundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("eTaiKhoan")) {
                account = extras_.getString("eTaiKhoan");
            }
            if (extras_.containsKey("otp")) {
                // The code is read as a String, so a value stored under this key with another type
                // reads as null.
                otp = extras_.getString("otp");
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
        super.setIntent(newIntent);
        // Reloading after super.setIntent reads the new intent's extras; a key missing from it
        // keeps the account or code from the earlier intent.
        loadIntentExtras();
    }
}
