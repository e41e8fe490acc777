/*
 * Payment-history detail activity that takes a facility code and a payment code from the launching
 * intent as strings. It then creates the superclass with its own injector installed and sets the
 * payment-detail layout. The codes are loaded before super.onCreate and again whenever setIntent
 * replaces the intent. Setting content notifies the injector's listeners with this activity, and
 * onDataReady runs onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.lichhen.chitiet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import app.payment.history.PaymentHisActivity;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ChiTietThanhToanHisActivity_ extends PaymentHisActivity implements ViewFinder, ViewBinder {
    public static final int STATE_NONE = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created, then restore the previous one.
        AccountStore currentInjector = AccountStore.currentInstance;
        AccountStore.currentInstance = this.injector;
        // Loaded first, so facilityCode and paymentCode are set before the superclass is created.
        this.loadPaymentExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = currentInjector;
        this.setContentView(R.layout.activity_chi_tiet_thanh_toan_his);
    }

    public ChiTietThanhToanHisActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        return super.findViewById(id);
    }

    /**
     * Both keys are optional and independent. Bundle.getString returns null for a key holding a
     * non-string value, so a key stored as another type sets the field to null rather than
     * throwing.
     */
    public final void loadPaymentExtras() {
        Bundle extras_m = this.getIntent().getExtras();
        if (extras_m != null) {
            if (extras_m.containsKey("maCSYT")) {
                this.facilityCode = (extras_m.getString("maCSYT"));
            }

            if (extras_m.containsKey("maThanhToan")) {
                this.paymentCode = (extras_m.getString("maThanhToan"));
            }

        }
    }

    @Override
    public final void onDataReady(ViewFinder viewFinder) {
        this.onAfterView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Listeners are notified only after the superclass has attached the new content.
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
        // Reads from the replacement intent, since super.setIntent has already stored it; keys it
        // lacks keep their earlier codes.
        this.loadPaymentExtras();
    }
}
