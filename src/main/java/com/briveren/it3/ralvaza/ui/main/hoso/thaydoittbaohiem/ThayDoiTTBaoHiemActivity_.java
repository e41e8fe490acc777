/*
 * Prepares the insurance screen. onCreate reads the patient id, insurance number and insurance
 * image extras into inherited fields, registers the activity with AccountStore, and runs the
 * superclass with this activity's own AccountStore installed as the static current instance. It
 * then sets the activity_dang_nhap layout. Content set through any setContentView overload
 * notifies the helper's listeners with this activity.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.thaydoittbaohiem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import insurance.InsuranceActivity;
import com.briveren.it3.ralvaza.R;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("Registered")
public final class ThayDoiTTBaoHiemActivity_ extends InsuranceActivity implements ViewFinder, ViewBinder {
    public final AccountStore stateHelper;

    public ThayDoiTTBaoHiemActivity_() {
        this.stateHelper = new AccountStore(7);
        new HashMap<>();
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        AccountStore current = this.stateHelper;
        // The earlier current instance is saved and put back right after super.onCreate, so the
        // swap covers only superclass creation.
        AccountStore previous = AccountStore.currentInstance;
        // Make this activity's notifier current while the superclass is created, then restore the previous one.
        AccountStore.currentInstance = current;
        loadExtras();
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = previous;
        setContentView(R.layout.activity_dang_nhap);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.stateHelper.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.stateHelper.notifyListeners(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.stateHelper.notifyListeners(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Keys missing from the new intent keep their old values, since each field is assigned
        // only when its key is present.
        loadExtras();
    }

    @Override
    public <T extends View> T findView(int i) {
        return findViewById(i);
    }

    public void loadExtras() {
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mID")) {
                // getString returns null when the key maps to null or to a non-String value, so
                // the field can become null even though the key exists.
                this.patientId = extras.getString("mID");
            }
            if (extras.containsKey("mSoBHYT")) {
                this.insuranceNumber = extras.getString("mSoBHYT");
            }
            if (extras.containsKey("mAnhBHYT")) {
                this.insuranceImageUrl = extras.getString("mAnhBHYT");
            }
        }
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        // No views are looked up here; bindViews only hands off to onAfterView.
        onAfterView();
    }
}
