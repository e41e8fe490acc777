/*
 * Runs the first consultation-registration step on top of ConsultationActivity. onCreate registers
 * the activity with AccountStore and runs the base onCreate while this activity's injector is the
 * static current instance. It then restores the previous instance and sets the layout. Each
 * setContentView overload calls the base class and then has injector notify listeners with this
 * activity. No intent extras are read here.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh.buoc0_dangkykham;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.consult.ConsultationActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class DangKyKhamStep0Activity_
        extends ConsultationActivity
        implements ViewFinder, ViewBinder {
    public static final int defaultCode4 = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is the current one while the base class is created
        AccountStore previousDelegate = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        // The base onCreate runs with injector as the static current instance. It gets no values
        // from the intent.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousDelegate;
        setContentView(R.layout.activity_dang_ky);
    }

    public DangKyKhamStep0Activity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int testInt) {
        return findViewById(testInt);
    }

    @Override
    public final void onViewChanged(ViewFinder provider) {
        onAfterView();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation lets listeners resolve ids in the new layout.
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyListeners(this);
    }
}
