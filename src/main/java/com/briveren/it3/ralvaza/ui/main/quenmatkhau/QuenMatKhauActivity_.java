/*
 * Runs the superclass's SMS-retrieval creation with this activity's AccountStore set as the static
 * current instance, then puts back the previous value and inflates activity_dang_nhap. Each
 * setContentView overload calls notifyListeners on that store with this activity, and
 * onCallbackReceived forwards to onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.quenmatkhau;

import android.annotation.SuppressLint;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.otp.SmsRetrieverActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("Registered")
public final class QuenMatKhauActivity_ extends SmsRetrieverActivity implements ViewFinder, ViewBinder {
    public static final int REQUEST_NONE = 0;
    /**
     * The static current instance refers to this store only while super.onCreate runs;
     * notifyListeners is always called through this field.
     */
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
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousRecipe;
        // setContentView runs last, after the static swap is undone, so its notification happens
        // once creation is complete.
        setContentView(R.layout.activity_dang_nhap);
    }

    public QuenMatKhauActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCallbackReceived(ViewFinder finder) {
        onAfterView();
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The notification comes after the superclass attaches the layout, so lookups made during
        // it find the new views.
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
}
