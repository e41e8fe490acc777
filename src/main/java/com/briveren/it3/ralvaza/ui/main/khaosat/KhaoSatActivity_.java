/*
 * Survey activity that takes an account parameter from the launching intent, creates the
 * superclass with this activity's injector installed, and then sets the survey layout. The
 * "taiKhoanParam" extra is read in onCreate before super.onCreate, so the superclass already has
 * accountParam. It is read again in setIntent for a replacement intent. Every setContentView
 * overload notifies the injector's listeners with this activity, and onDataReady runs onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.khaosat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import app.survey.SurveyActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

public final class KhaoSatActivity_ extends SurveyActivity implements ViewFinder, ViewBinder {
    public static final int STATE_NONE = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created, then restore the previous one.
        AccountStore currentInjector = AccountStore.currentInstance;
        AccountStore.currentInstance = this.injector;
        Bundle extras = this.getIntent().getExtras();
        // With no extras or no such key, accountParam keeps whatever value it had; a value of
        // another type throws ClassCastException from the cast.
        if (extras != null && extras.containsKey("taiKhoanParam")) {
            this.accountParam = ((ListTaiKhoanParam) extras.getSerializable("taiKhoanParam"));
        }

        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = currentInjector;
        this.setContentView(R.layout.activity_khao_sat);
    }

    public KhaoSatActivity_() {
        new HashMap<>();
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
    public void setContentView(View view) {
        super.setContentView(view);
        // Listeners are told only after the view hierarchy is in place.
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
        super.setIntent(intent);
        // getIntent() now returns the new intent because super.setIntent ran first. A new intent
        // lacking the key leaves the previous accountParam in place.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null && extras.containsKey("taiKhoanParam")) {
            this.accountParam = ((ListTaiKhoanParam) extras.getSerializable("taiKhoanParam"));
        }

    }
}
