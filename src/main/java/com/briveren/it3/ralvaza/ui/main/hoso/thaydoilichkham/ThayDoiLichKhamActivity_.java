/*
 * Prepares the exam-registration screen. onCreate copies the appointment and
 * registration-parameter extras into inherited fields, registers the activity with AccountStore,
 * and runs the superclass with this activity's own AccountStore as the static current instance. It
 * then restores the prior instance and sets the activity_dang_nhap layout. Every setContentView
 * overload passes this activity to the helper's notifyListeners after the content is set.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.thaydoilichkham;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import exam.registration.ExamRegistrationActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("Registered")
public final class ThayDoiLichKhamActivity_ extends ExamRegistrationActivity implements ViewFinder, ViewBinder {
    public static final int DEFAULT_FLAG = 0;
    public final AccountStore stateHelper;

    public ThayDoiLichKhamActivity_() {
        this.stateHelper = new AccountStore(7);
        new HashMap<>();
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        AccountStore current = this.stateHelper;
        AccountStore previous = AccountStore.currentInstance;
        // Make this activity's notifier current while the superclass is created, then restore the previous one.
        AccountStore.currentInstance = current;
        // Done before super.onCreate, so the appointment and registration parameter are already
        // filled when the superclass is created.
        loadExtras();
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = previous;
        // Runs after the static slot is restored, so its notification happens with the earlier
        // current instance in place.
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
        // Re-reads extras from the replacement intent; keys it lacks leave earlier field values as
        // they were, and a null bundle changes nothing.
        loadExtras();
    }

    @Override
    public <T extends View> T findView(int i) {
        return findViewById(i);
    }

    public void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("infoData")) {
                // Throws ClassCastException if the extra is a Serializable of another type; a null
                // value stores null.
                this.appointment = (LichHenKham) extras.getSerializable("infoData");
            }
            if (extras.containsKey("dangKyKhamBenhParam")) {
                this.registrationParam = (DangKyKhamBenhParam) extras.getSerializable("dangKyKhamBenhParam");
            }
        }
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        onAfterView();
    }
}
