/*
 * Runs a favorite-doctors screen on top of FavoriteDoctorActivity and ties layout changes to an
 * AccountStore notifier. onCreate registers the activity with AccountStore and runs the base
 * onCreate while this activity's injector is the static current instance. It then restores the
 * previous instance and sets the layout. Each setContentView overload calls the base class first
 * and then has injector notify listeners with this activity. No intent extras are read.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.bacsiyeuthich;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import doctor.FavoriteDoctorActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("Registered")
public final class BacSiYeuThichPageActivity_
        extends FavoriteDoctorActivity
        implements ViewFinder, ViewBinder {
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is the current one while the base class is created
        AccountStore previousDelegate = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        // Nothing is taken from the intent here, so the base onCreate sees only the fields'
        // default values.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousDelegate;
        setContentView(R.layout.activity_ds_bac_si_yeu_thich);
    }

    public BacSiYeuThichPageActivity_() {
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

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows inflation, so findView lookups made in response can reach the
        // new layout's views.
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
}
