/*
 * Wraps RegistrationActivity with no intent extras. It registers with AccountStore, runs
 * super.onCreate while this activity's injector is AccountStore.currentInstance, restores the
 * previous instance and inflates the activity_dang_ky_kham_offline layout. Each setContentView
 * overload passes the activity to the injector once the view is attached, and onViewsReady only
 * forwards to onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.dangkykhamoffline;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.booking.RegistrationActivity;
import app.ralvaza.core.AccountStore;
import com.briveren.it3.ralvaza.R;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class DangKyKhamOfflineActivity_ extends RegistrationActivity implements ViewFinder, ViewBinder {
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final <T extends View> T findView(final int vid) {
        return ((T)this.findViewById(vid));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // this activity's notifier is made current while the base class is created
        AccountStore oldScriptsUtil = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the saved instance limits the swap to base-class creation.
        AccountStore.currentInstance = oldScriptsUtil;
        this.setContentView(R.layout.activity_dang_ky_kham_offline);
    }

    @Override
    public final void onViewsReady(final ViewFinder finder) {
        this.onAfterView();
    }

    @Override
    public final void setContentView(final int layoutResID) {
        // The injector is told only after the base class attaches the view.
        super.setContentView(layoutResID);
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(final View rootView) {
        super.setContentView(rootView);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(final View rootView, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(rootView, layoutParams);
        injector.notifyListeners(this);
    }

    public DangKyKhamOfflineActivity_() {
        new HashMap<>();
    }

}
