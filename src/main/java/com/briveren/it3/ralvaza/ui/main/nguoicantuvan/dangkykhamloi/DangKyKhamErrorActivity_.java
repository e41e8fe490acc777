/*
 * Runs a registration-error screen on top of ErrorBaseActivity. It takes two boolean flags from
 * the intent and ties layout changes to an AccountStore notifier. onCreate reads those flags and
 * registers the activity. It runs the base onCreate with this activity's injector as the static
 * current instance, restores the previous instance, and sets the layout. Each setContentView
 * overload notifies listeners after the base call, and setIntent reads the flags again.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhamloi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import bookingerror.ErrorBaseActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("Registered")
public final class DangKyKhamErrorActivity_
        extends ErrorBaseActivity
        implements ViewFinder, ViewBinder {
    public static final int defaultCode = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is the current one while the base class is created
        AccountStore previousDelegate = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        // The flags are read before the base onCreate, so checkHopLe and isDefaultPatient hold the
        // intent's values when the base class initializes.
        readIntentExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousDelegate;
        setContentView(R.layout.activity_dang_nhap);
    }

    public DangKyKhamErrorActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int testInt) {
        return findViewById(testInt);
    }

    @Override
    public final void onViewChanged(ViewFinder provider) {
        onAfterView();
    }

    /**
     * A flag is assigned only when its key is present, so an absent key keeps the field's previous
     * value. When the key is present but holds a non-boolean, getBoolean returns false.
     */
    public final void readIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("check_hople")) {
                checkHopLe = extras_.getBoolean("check_hople");
            }
            if (extras_.containsKey("isDefaultPatient")) {
                isDefaultPatient = extras_.getBoolean("isDefaultPatient");
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows inflation so that listeners can look up views in the new
        // layout.
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyListeners(this);
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reading after super.setIntent applies the new intent's flags. Only keys present in
        // that intent change a field.
        readIntentExtras();
    }
}
