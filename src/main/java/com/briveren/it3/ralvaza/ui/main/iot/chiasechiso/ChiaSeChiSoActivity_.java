/*
 * Activity subclass that fills three superclass fields from the launching intent's extras and sets
 * up the screen layout around the superclass's own creation. onCreate reads the extras, registers
 * the activity, and runs super.onCreate with this activity's injector installed as
 * AccountStore.currentInstance. It then sets the layout. Every setContentView variant then
 * notifies the injector's listeners with this activity, and onDataReady forwards to onAfterView.
 * setIntent re-reads the same extras, so a replacement intent updates the fields.
 */
package com.briveren.it3.ralvaza.ui.main.iot.chiasechiso;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import app.weldetra.WeldeTraActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ChiaSeChiSoActivity_ extends WeldeTraActivity implements ViewFinder, ViewBinder {
    public static final int STATE_NONE = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created, then restore the previous one.
        AccountStore currentInjector = AccountStore.currentInstance;
        AccountStore.currentInstance = this.injector;
        // Extras are copied before super.onCreate so that the superclass already sees initialTab,
        // shareRecord and indexType.
        this.loadChiSoExtras();
        // Registration happens before super.onCreate, so the activity is already a listener while
        // the superclass creates itself.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = currentInjector;
        // Setting the layout goes through the override below, so the injector's listeners are
        // notified once the views exist.
        this.setContentView(R.layout.activity_dang_ky);
    }

    public ChiaSeChiSoActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        return super.findViewById(id);
    }

    /**
     * Copies only the keys that are present, so a missing key or a null extras bundle leaves the
     * current field value untouched. For example, a new intent carrying only "pos" changes
     * initialTab but keeps the earlier shareRecord and indexType.
     */
    public final void loadChiSoExtras() {
        Bundle extras_m = this.getIntent().getExtras();
        if (extras_m != null) {
            if (extras_m.containsKey("pos")) {
                // "pos" is read through getSerializable and cast, so it must be stored as an
                // Integer, which putExtra with an int does; any other type throws
                // ClassCastException.
                this.initialTab = ((Integer) extras_m.getSerializable("pos"));
            }

            if (extras_m.containsKey("hoSo")) {
                this.shareRecord = ((HoSoChiaSe) extras_m.getSerializable("hoSo"));
            }

            if (extras_m.containsKey("loaiChiSo")) {
                this.indexType = extras_m.getString("loaiChiSo");
            }

        }
    }

    @Override
    public final void onDataReady(ViewFinder viewFinder) {
        // Listener callback that runs the superclass's post-view setup. The passed finder is not
        // consulted, since this activity is its own finder.
        this.onAfterView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Notification comes after super.setContentView, so listeners can already look up views in
        // the new hierarchy.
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

    @Override
    public final void setIntent(Intent intent) {
        // super.setIntent must come first because loadChiSoExtras reads getIntent(), which would
        // otherwise still return the old intent.
        super.setIntent(intent);
        this.loadChiSoExtras();
    }
}
