/*
 * Hosts a screen whose views are prepared by initViews, and wires it into the AccountStore
 * listener mechanism. onCreate registers the activity with AccountStore and runs the superclass
 * onCreate with this activity's own store installed as the shared current instance. It then
 * inflates activity_doi_sdt. Each setContentView overload hands the activity to the store's
 * notifyListeners after the content is set, and the ViewBinder callback onViewChanged responds by
 * calling initViews.
 */
package com.briveren.it3.ralvaza.ui.main.quenmatkhau.datlaisdt;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import account.recovery.AccountHostActivity;

import app.ralvaza.core.AccountStore;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

public final class DoiSdtActivity_ extends AccountHostActivity implements ViewFinder, ViewBinder {

    /**
     * This activity's own store: it is the one made current during super.onCreate and the one
     * notified after content changes.
     */
    public final AccountStore injectionHelper = new AccountStore(7);

    public DoiSdtActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The global AccountStore.currentInstance is swapped for this activity's helper only around
        // super.onCreate and then put back, so code running afterwards sees the same store as
        // before.
        AccountStore previousModule = AccountStore.currentInstance;
        AccountStore.currentInstance = injectionHelper;
        // Registration comes before super.onCreate, so the activity is already known to
        // AccountStore when the superclass sets itself up.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousModule;
        // The layout is inflated only after the previous store is restored, so the notification
        // goes through this activity's helper while the global current instance is back to its
        // earlier value.
        setContentView(R.layout.activity_doi_sdt);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view,params);
        injectionHelper.notifyListeners(this);
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Plain findViewById lookup whose return type is inferred at the call site, so asking for
        // the wrong view type fails there with ClassCastException.
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        initViews();
    }
}
