/*
 * Wraps TermsActivity so that a boolean launch extra fills showTerms, the activity is registered
 * with AccountStore, and its own injector is given the activity each time a content view is set.
 * onCreate reads the extra first. It then makes this injector AccountStore.currentInstance only
 * while super.onCreate runs, puts the previous instance back and inflates the layout. setIntent
 * repeats the extra read for a later intent.
 */
package com.briveren.it3.ralvaza.ui.main.about.dieukhoan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import app.terms.TermsActivity;
import com.briveren.it3.ralvaza.R;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("Registered")
public final class DieuKhoanSuDungActivity_ extends TermsActivity implements ViewFinder, ViewBinder {
    public final AccountStore injector = new AccountStore(7);

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails with ClassCastException
     * where the caller assigns the result. An id missing from the layout yields null.
     */
    @Override
    public final <T extends View> T findView(final int vid) {
        return ((T)this.findViewById(vid));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // this activity's notifier is made current while the base class is created
        AccountStore oldScriptsUtil = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        BaseBundle extras = this.getIntent().getExtras();
        // The extra is read before super.onCreate so the base class already sees showTerms. When
        // there are no extras or no dieuKhoan key, the field keeps its prior value.
        if ((null!= extras)&&(extras.containsKey(DieuKhoanSuDungActivity_.DIEUKHOAN_EXTRA))) {
            this.showTerms = extras.getBoolean(DieuKhoanSuDungActivity_.DIEUKHOAN_EXTRA);
        }
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = oldScriptsUtil;
        // This runs after super.onCreate and the restore, so the layout and the injector
        // notification come once the base class is set up.
        this.setContentView(R.layout.activity_dang_nhap);
    }

    @Override
    public final void onViewsReady(final ViewFinder finder) {
        this.onAfterView();
    }

    /**
     * The base class attaches the view first and only then is this activity passed to the
     * injector, so anything that call triggers can already find views. All three overloads keep
     * this order.
     */
    @Override
    public final void setContentView(final int layoutResID) {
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
        // A new intent without the key leaves showTerms as it was.
        if ((null!= extras)&&(extras.containsKey(DieuKhoanSuDungActivity_.DIEUKHOAN_EXTRA))) {
            this.showTerms = extras.getBoolean(DieuKhoanSuDungActivity_.DIEUKHOAN_EXTRA);
        }
    }

    public final static int initialValue = 0;

    private final static String DIEUKHOAN_EXTRA = "dieuKhoan";

    public DieuKhoanSuDungActivity_() {
        new HashMap<>();
    }

}
