/*
 * Prepares the DocumentHostActivity screen. onCreate copies up to six extras (five strings and the
 * check_hople boolean) into inherited fields, registers the activity with AccountStore, and
 * creates the superclass with this activity's own AccountStore as the static current instance. It
 * then restores the prior instance and sets the activity_dang_nhap layout. Every setContentView
 * overload notifies the helper's listeners with this activity, and setIntent re-reads the extras.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.themgiayto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import com.briveren.it3.ralvaza.R;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

import app.dispatch2.DocumentHostActivity;

@SuppressLint("Registered")
public final class ThemGiayToErrorActivity_ extends DocumentHostActivity implements ViewFinder, ViewBinder {
    public final AccountStore stateHelper;

    public ThemGiayToErrorActivity_() {
        this.stateHelper = new AccountStore(7);
        new HashMap<>();
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        AccountStore current = this.stateHelper;
        // Held so the static slot reverts once super.onCreate returns.
        AccountStore previous = AccountStore.currentInstance;
        // Make this activity's notifier current while the superclass is created, then restore the previous one.
        AccountStore.currentInstance = current;
        // Runs before super.onCreate so the six fields are filled during superclass creation.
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
                // The extra key mID is stored into the field mId; the two spellings differ only in
                // case.
                this.mId = extras.getString("mID");
            }
            if (extras.containsKey("mHoTen")) {
                this.fullName = extras.getString("mHoTen");
            }
            if (extras.containsKey("mNgaysinh")) {
                this.birthDate = extras.getString("mNgaysinh");
            }
            if (extras.containsKey("mGioiTinh")) {
                this.gender = extras.getString("mGioiTinh");
            }
            if (extras.containsKey("selectedAIType")) {
                this.selectedAiType = extras.getString("selectedAIType");
            }
            if (extras.containsKey("check_hople")) {
                // getBoolean gives false for a null or non-boolean value, so a mistyped
                // check_hople extra reads as false.
                this.validCheck = extras.getBoolean("check_hople");
            }
        }
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        // No views are looked up before onAfterView runs.
        onAfterView();
    }
}
