/*
 * Wraps ServiceDetailActivity so a serialized ListTaiKhoanParam from the launching intent fills
 * params. The activity then sets the can_lam_san layout and hands itself to its injector whenever
 * a content view is set. In onCreate the extra is copied and the activity registered with
 * AccountStore before super.onCreate, which runs with this injector as
 * AccountStore.currentInstance. The previous instance is restored afterwards, and setIntent copies
 * the extra again from a new intent.
 */
package com.briveren.it3.ralvaza.ui.main.canlamsang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.medicalrecord.ServiceDetailActivity;
import app.ralvaza.core.AccountStore;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class CanLamSangActivity_ extends ServiceDetailActivity implements ViewFinder, ViewBinder {
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final <T extends View> T findView(final int vid) {
        // The unchecked cast to T means a wrong type fails with ClassCastException at the caller's
        // assignment.
        return ((T)this.findViewById(vid));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // this activity's notifier is made current while the base class is created
        AccountStore oldScriptsUtil = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        Bundle extras = this.getIntent().getExtras();
        // This is skipped when the intent has no extras or no taiKhoanParam key, which keeps
        // params as it was. A value of another type throws ClassCastException at the cast.
        if ((null!= extras)&&(extras.containsKey(CanLamSangActivity_.TAIKHOANPARAM_EXTRA))) {
            this.params = ((ListTaiKhoanParam) extras.getSerializable(CanLamSangActivity_.TAIKHOANPARAM_EXTRA));
        }
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the saved instance right after super.onCreate limits the swap to base-class
        // creation.
        AccountStore.currentInstance = oldScriptsUtil;
        this.setContentView(R.layout.activity_can_lam_san);
    }

    @Override
    public final void onViewsReady(final ViewFinder finder) {
        this.onAfterView();
    }

    @Override
    public final void setContentView(final int layoutResID) {
        // The view is attached by the base class before the injector is notified, and the same
        // holds for every overload.
        super.setContentView(layoutResID);
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(final View rootView) {
        super.setContentView(rootView);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(final View rootView, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(rootView, layoutParams);
        injector.notifyListeners(this);
    }

    @Override
    public final void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        Bundle extras = this.getIntent().getExtras();
        if ((null!= extras)&&(extras.containsKey(CanLamSangActivity_.TAIKHOANPARAM_EXTRA))) {
            this.params = ((ListTaiKhoanParam) extras.getSerializable(CanLamSangActivity_.TAIKHOANPARAM_EXTRA));
        }
    }

    public final static int initialValue = 0;

    private final static String TAIKHOANPARAM_EXTRA = "taiKhoanParam";

    public CanLamSangActivity_() {
        new HashMap<>();
    }

}
