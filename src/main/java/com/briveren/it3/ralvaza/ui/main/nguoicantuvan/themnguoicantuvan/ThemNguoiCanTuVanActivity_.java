/*
 * Hosts fragments on top of the shared host superclass, using this activity's AccountStore as the
 * static current instance while super.onCreate runs. It then inflates activity_dang_nhap, and
 * every setContentView overload calls notifyListeners with this activity. onCallbackReceived
 * passes the result on to onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.themnguoicantuvan;

import android.annotation.SuppressLint;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import braberix.FragmentHostActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("Registered")
public final class ThemNguoiCanTuVanActivity_ extends FragmentHostActivity implements ViewFinder, ViewBinder {
    /**
     * Its static registration covers only the span of super.onCreate; afterwards the notifications
     * still reach it through this field.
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
        // The layout is set only after the superclass has finished creating, so the superclass's
        // creation code runs before any views exist.
        setContentView(R.layout.activity_dang_nhap);
    }

    public ThemNguoiCanTuVanActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCallbackReceived(ViewFinder finder) {
        // The finder argument is not used; the hook only runs the superclass's onAfterView.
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
}
