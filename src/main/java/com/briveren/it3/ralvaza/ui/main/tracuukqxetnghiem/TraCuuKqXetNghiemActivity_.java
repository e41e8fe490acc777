/*
 * Wraps SearchActivity so that its own AccountStore injector collects listeners during creation
 * and tells them once a layout is set. onCreate makes the injector the static current instance,
 * registers this activity, runs the superclass's creation, restores the previous instance and then
 * sets the layout. Every setContentView variant calls the superclass first and then
 * notifyListeners. onDataReady, the callback this activity implements, runs onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.tracuukqxetnghiem;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import app.search.SearchActivity;
import com.briveren.it3.ralvaza.R;
import views.ViewBinder;
import views.ViewFinder;

/**
 * The lab-result lookup screen (tra cứu kết quả xét nghiệm): SearchActivity with its layout.
 */
public final class TraCuuKqXetNghiemActivity_ extends SearchActivity implements ViewFinder, ViewBinder {
    public static final int UNSET = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's injector is current only while the superclass is created.
        AccountStore currentInjector = AccountStore.currentInstance;
        // Saving and restoring the previous instance leaves the static field as it was before this
        // call once creation ends.
        AccountStore.currentInstance = this.injector;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = currentInjector;
        // setContentView notifies this.injector directly, so notifying still reaches this
        // activity's injector after the static field has been restored.
        this.setContentView(R.layout.activity_lich_su_kham);
    }

    @Override
    public final <T extends View> T findView(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onDataReady(ViewFinder viewFinder) {
        this.onAfterView();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means listeners can already reach the new layout's
        // views through findView.
        this.injector.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyListeners(this);
    }
}
