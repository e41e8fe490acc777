/*
 * Prepares the contact-info screen. onCreate copies up to eight string extras into inherited
 * fields (member id, full name, phone number, relationship, province, district, ward, house
 * number). It then creates the superclass with this activity's own AccountStore installed as the
 * static current instance, and afterwards sets the activity_dang_nhap layout. Every setContentView
 * overload reports to the helper's listeners with this activity, and setIntent re-reads the
 * extras.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.thaydoittlienlac;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import app.contactinfo.ContactInfoActivity;
import com.briveren.it3.ralvaza.R;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint({"Registered", "NonConstantResourceId"})
public final class ThayDoiTTLienLacActivity_ extends ContactInfoActivity implements ViewFinder, ViewBinder {
    public final AccountStore stateHelper;

    public ThayDoiTTLienLacActivity_() {
        this.stateHelper = new AccountStore(7);
        new HashMap<>();
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        AccountStore current = this.stateHelper;
        // The prior current instance is held here and written back right after super.onCreate, so
        // the swap does not outlast superclass creation.
        AccountStore previous = AccountStore.currentInstance;
        // Make this activity's notifier current while the superclass is created, then restore the previous one.
        AccountStore.currentInstance = current;
        // Extras are read first so the contact fields are set before the superclass's onCreate
        // runs.
        loadExtras();
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = previous;
        // Runs after the prior instance is restored, so the listener notification in the override
        // happens with that instance current.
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
        // When the intent carries no extras, no field is touched.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mID")) {
                // Each extra key feeds a field with a different name, for example mSoDienThoai
                // into phoneNumber, so a key spelled differently by the sender leaves its field
                // unset.
                this.memberId = extras.getString("mID");
            }
            if (extras.containsKey("mHoTen")) {
                this.fullName = extras.getString("mHoTen");
            }
            if (extras.containsKey("mSoDienThoai")) {
                this.phoneNumber = extras.getString("mSoDienThoai");
            }
            if (extras.containsKey("mMoiQuanHe")) {
                this.relationship = extras.getString("mMoiQuanHe");
            }
            if (extras.containsKey("mTinhThanh")) {
                this.province = extras.getString("mTinhThanh");
            }
            if (extras.containsKey("mQuanHuyen")) {
                this.district = extras.getString("mQuanHuyen");
            }
            if (extras.containsKey("mPhuongXa")) {
                this.ward = extras.getString("mPhuongXa");
            }
            if (extras.containsKey("mSoNha")) {
                this.houseNumber = extras.getString("mSoNha");
            }
        }
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        onAfterView();
    }
}
