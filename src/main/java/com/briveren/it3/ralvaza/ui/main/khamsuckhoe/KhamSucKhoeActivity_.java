/*
 * Activity subclass of HospitalActivity that wraps superclass creation with injector setup and
 * then loads the health-check layout. onCreate installs this activity's injector as
 * AccountStore.currentInstance, registers the activity, runs super.onCreate, restores the previous
 * instance and sets the layout. Each setContentView overload notifies the injector's listeners
 * with this activity, and onDataReady runs onAfterView. It reads no intent extras.
 */
package com.briveren.it3.ralvaza.ui.main.khamsuckhoe;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import healthcheck.district.HospitalActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class KhamSucKhoeActivity_ extends HospitalActivity implements ViewFinder, ViewBinder {
    public static final int STATE_NONE = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created, then restore the previous one.
        AccountStore currentInjector = AccountStore.currentInstance;
        AccountStore.currentInstance = this.injector;
        // Registered before super.onCreate, so the activity is already a listener during
        // superclass creation.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = currentInjector;
        this.setContentView(R.layout.activity_kham_suc_khoe);
    }

    public KhamSucKhoeActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Delegates to findViewById. T is inferred at the call site, so asking for the wrong view
        // type fails with ClassCastException where the result is used.
        return super.findViewById(id);
    }

    @Override
    public final void onDataReady(ViewFinder viewFinder) {
        this.onAfterView();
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

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyListeners(this);
    }
}
