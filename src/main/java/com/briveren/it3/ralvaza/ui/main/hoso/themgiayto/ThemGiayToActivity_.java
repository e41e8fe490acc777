/*
 * Prepares the EkycActivity screen. onCreate copies up to fourteen extras into inherited fields:
 * four strings (mID, mHoTen, mNgaysinh, mGioiTinh), a JsonInfoResponse, the selected AI type,
 * hashes and images for front, back and user, and two boolean flags. It then creates the
 * superclass with this activity's own AccountStore as the static current instance and sets the
 * activity_dang_nhap layout. Each setContentView overload notifies the helper's listeners with
 * this activity, and setIntent re-reads the extras.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.themgiayto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import app.dispatch2.EkycActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.camera.JsonInfoResponse;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("Registered")
public final class ThemGiayToActivity_ extends EkycActivity implements ViewFinder, ViewBinder {
    public static final int DEFAULT_FLAG = 0;
    public final AccountStore stateHelper;

    public ThemGiayToActivity_() {
        this.stateHelper = new AccountStore(7);
        new HashMap<>();
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        AccountStore current = this.stateHelper;
        // Stored so the static current instance reverts right after super.onCreate; only
        // superclass creation sees this activity's helper.
        AccountStore previous = AccountStore.currentInstance;
        // Make this activity's notifier current while the superclass is created, then restore the previous one.
        AccountStore.currentInstance = current;
        // Reading extras first means all fourteen fields are set before the superclass's onCreate
        // runs.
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
        // Keys missing from the replacement intent keep their old values, so flags and images from
        // an earlier intent can persist.
        loadExtras();
    }

    @Override
    public <T extends View> T findView(int i) {
        return findViewById(i);
    }

    public void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mID")) {
                this.idNumber = extras.getString("mID");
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
            if (extras.containsKey("infoData")) {
                // Throws ClassCastException if infoData holds a Serializable of another type; a
                // null value stores null.
                this.infoData = (JsonInfoResponse) extras.getSerializable("infoData");
            }
            if (extras.containsKey("selectedAIType")) {
                this.aiType = extras.getString("selectedAIType");
            }
            if (extras.containsKey("hashFront")) {
                this.frontHash = extras.getString("hashFront");
            }
            if (extras.containsKey("hashBack")) {
                this.backHash = extras.getString("hashBack");
            }
            if (extras.containsKey("hashUser")) {
                this.userHash = extras.getString("hashUser");
            }
            if (extras.containsKey("imageFont")) {
                // The sender must use the key imageFont for frontImage to be set.
                this.frontImage = extras.getString("imageFont");
            }
            if (extras.containsKey("imageRear")) {
                this.rearImage = extras.getString("imageRear");
            }
            if (extras.containsKey("imageUser")) {
                this.userImage = extras.getString("imageUser");
            }
            if (extras.containsKey("is_check_auth_ekyc")) {
                // getBoolean returns false when the key maps to null or to a non-boolean value, so
                // a present but mistyped extra sets the flag to false rather than leaving its
                // earlier value.
                this.checkAuth = extras.getBoolean("is_check_auth_ekyc");
            }
            if (extras.containsKey("isNhapThongTin")) {
                this.enterManually = extras.getBoolean("isNhapThongTin");
            }
        }
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        onAfterView();
    }
}
