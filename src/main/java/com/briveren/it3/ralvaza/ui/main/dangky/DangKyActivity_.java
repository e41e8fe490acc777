/*
 * Wraps SmsOtpActivity so an int step extra sets pageIndex, the dang_ky layout is inflated, and
 * flContainer is bound as container before onAfterView. onCreate makes this injector
 * AccountStore.currentInstance and registers the activity. It then reads the extra, runs
 * super.onCreate and restores the earlier instance. setIntent reads the extra again.
 */
package com.briveren.it3.ralvaza.ui.main.dangky;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ralvaza.core.AccountStore;
import app.registration.SmsOtpActivity;
import com.briveren.it3.ralvaza.R;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint({"Registered", "NonConstantResourceId"})
public final class DangKyActivity_ extends SmsOtpActivity implements ViewFinder, ViewBinder {
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final <T extends View> T findView(final int vid) {
        // The cast to T is unchecked, so asking for the wrong view type throws ClassCastException
        // where the result is assigned.
        return ((T)this.findViewById(vid));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // this activity's notifier is made current while the base class is created
        AccountStore oldScriptsUtil = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        BaseBundle extras = this.getIntent().getExtras();
        // The extra is read before super.onCreate so the base class starts on that page: an intent
        // with step 2 sets pageIndex to 2, while no step key leaves pageIndex unchanged.
        if ((null!= extras)&&(extras.containsKey(STEP_EXTRA))) {
            // Bundle.getInt returns 0 when the key holds a non-int value.
            this.pageIndex = extras.getInt(STEP_EXTRA);
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = oldScriptsUtil;
        this.setContentView(R.layout.activity_dang_ky);
    }

    @Override
    public final void onViewsReady(final ViewFinder finder) {
        // container is set before onAfterView so that method can use it. It is null if the layout
        // has no flContainer.
        this.container = ((FrameLayout) finder.findView(R.id.flContainer));
        this.onAfterView();
    }

    @Override
    public final void setContentView(final int layoutResID) {
        // The base class attaches the view before the injector receives this activity, and all
        // three overloads keep that order.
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
        BaseBundle extras = this.getIntent().getExtras();
        // A new intent without step leaves pageIndex as it was.
        if ((null!= extras)&&(extras.containsKey(STEP_EXTRA))) {
            this.pageIndex = extras.getInt(STEP_EXTRA);
        }
    }

    public final static int initialValue = 0;

    private final static String STEP_EXTRA = "step";

    public DangKyActivity_() {
        new HashMap<>();
    }

}
