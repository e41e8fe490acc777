/*
 * Wraps LocationActivity so it registers with AccountStore, inflates the base layout and hands
 * this activity to its injector whenever a content view is set. onCreate makes this injector
 * AccountStore.currentInstance only during super.onCreate, then restores the old instance before
 * inflating. onViewsReady binds the toolbar before calling onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.bando;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.location.LocationActivity;
import app.ralvaza.core.AccountStore;
import com.briveren.it3.ralvaza.R;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("Registered")
public final class BanDoActivty_ extends LocationActivity implements ViewFinder, ViewBinder {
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
        AccountStore.currentInstance = oldScriptsUtil;
        this.setContentView(R.layout.activity_base);
    }

    @Override
    public final void onViewsReady(final ViewFinder finder) {
        // findViewById returns null when the layout has no such id, which leaves toolbar null. The
        // field is set before onAfterView so that method can use it.
        this.toolbar = (((Toolbar) finder.findView(R.id.toolbar)));
        this.onAfterView();
    }

    @Override
    public final void setContentView(final int layoutResID) {
        // The base class attaches the view before the injector is told, and the other two
        // overloads follow the same order.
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

    public final static int initialValue = 0;

    public BanDoActivty_() {
        new HashMap<>();
    }

}
