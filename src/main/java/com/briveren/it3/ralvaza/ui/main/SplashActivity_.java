/*
 * Gives NotificationRedirectActivity a splash layout and view-change notification. onCreate makes
 * this activity's notifier current, registers the activity, runs the parent's creation, restores
 * the previous notifier and then sets the splash layout. The setContentView override calls
 * notifyListeners, and onViewChanged runs onAfterView. The activity reads no intent extras and
 * does not override setIntent.
 */
package com.briveren.it3.ralvaza.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.listeners.NotificationRedirectActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint({"Registered"})
public final class SplashActivity_ extends NotificationRedirectActivity implements ViewFinder, ViewBinder {
    public final AccountStore onViewChangedNotifier_ = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the activity is created.
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = this.onViewChangedNotifier_;
        AccountStore.addListener(this);
        // The parent's creation runs while this activity's notifier is current and after the
        // activity is registered.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousNotifier;
        // The layout is set after the restore, and its notification through the instance field is
        // what leads to onAfterView.
        setContentView(R.layout.activity_splash);
    }

    public SplashActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        // No views are bound here, and the parent's onAfterView handles all work after the layout
        // is set.
        onAfterView();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyListeners(this);
    }
}
