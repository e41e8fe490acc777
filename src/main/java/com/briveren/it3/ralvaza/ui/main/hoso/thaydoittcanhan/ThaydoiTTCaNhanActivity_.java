/*
 * Prepares the patient-info screen. onCreate copies up to eight string extras into the inherited
 * fields of the same names and registers the activity with AccountStore. It runs the superclass
 * with this activity's own AccountStore installed as the static current instance for that call
 * only, then sets the activity_dang_nhap layout. Each setContentView overload notifies the
 * helper's listeners with this activity after the content is set.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.thaydoittcanhan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import patient.info.PatientInfoActivity;
import com.briveren.it3.ralvaza.R;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("Registered")
public final class ThaydoiTTCaNhanActivity_ extends PatientInfoActivity implements ViewFinder, ViewBinder {
    public final AccountStore stateHelper;

    public ThaydoiTTCaNhanActivity_() {
        this.stateHelper = new AccountStore(7);
        new HashMap<>();
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        AccountStore current = this.stateHelper;
        // Saved so the static current instance can be restored once super.onCreate returns,
        // keeping the swap scoped to that call.
        AccountStore previous = AccountStore.currentInstance;
        // Make this activity's notifier current while the superclass is created, then restore the previous one.
        AccountStore.currentInstance = current;
        // Placed before super.onCreate so the eight fields hold the launching intent's values
        // while the superclass is created.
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
        // Applies extras from the replacement intent over the current fields; a field whose key is
        // absent keeps its value, so data from the old and new intents can mix.
        loadExtras();
    }

    @Override
    public <T extends View> T findView(int i) {
        return findViewById(i);
    }

    public void loadExtras() {
        // BaseBundle is enough here because only containsKey and getString are used; a null bundle
        // skips every assignment.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mID")) {
                // A key that maps to null or to a non-String value yields null from getString,
                // which then overwrites the field.
                this.mID = extras.getString("mID");
            }
            if (extras.containsKey("mHoTen")) {
                this.mHoTen = extras.getString("mHoTen");
            }
            if (extras.containsKey("mNgaysinh")) {
                this.mNgaysinh = extras.getString("mNgaysinh");
            }
            if (extras.containsKey("mGioiTinh")) {
                this.mGioiTinh = extras.getString("mGioiTinh");
            }
            if (extras.containsKey("mNoiKhaiSinh")) {
                this.mNoiKhaiSinh = extras.getString("mNoiKhaiSinh");
            }
            if (extras.containsKey("mQuocTich")) {
                this.mQuocTich = extras.getString("mQuocTich");
            }
            if (extras.containsKey("mDanToc")) {
                this.mDanToc = extras.getString("mDanToc");
            }
            if (extras.containsKey("mNgheNghiep")) {
                this.mNgheNghiep = extras.getString("mNgheNghiep");
            }
        }
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        onAfterView();
    }
}
