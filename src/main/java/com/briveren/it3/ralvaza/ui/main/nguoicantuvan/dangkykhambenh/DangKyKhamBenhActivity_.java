/*
 * Runs a booking screen on top of BookingActivity. The screen carries doctor, hospital, profile
 * and consultation-flow data passed in through the intent. onCreate registers the activity with
 * AccountStore and then reads the extras. It runs the base onCreate with this activity's injector
 * as the static current instance, restores the previous instance, and sets the layout. Each
 * setContentView overload calls the base class and then has injector notify listeners with this
 * activity. setIntent reads the extras again so a newer intent updates the fields.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhambenh;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.BacSyTuVan;
import com.briveren.it3.ralvaza.data.model.catalog.BenhVienTuVan;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;
import java.util.HashMap;

import app.booking4.BookingActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint({"Registered", "NonConstantResourceId"})
public final class DangKyKhamBenhActivity_
        extends BookingActivity
        implements ViewFinder, ViewBinder {
    public static final int defaultCode3 = 0;
    // Each instance owns its own notifier. It is current only during the base onCreate and is
    // notified after every content view change.
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is the current one while the base class is created
        AccountStore previousDelegate = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        // Here the listener is registered before the extras are read, but both steps still finish
        // before the base onCreate, so the base class sees the intent's values.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        // The saved instance is put back right after the base onCreate, so the swap covers only
        // that call.
        AccountStore.currentInstance = previousDelegate;
        setContentView(R.layout.activity_ds_bac_si);
    }

    public DangKyKhamBenhActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int testInt) {
        return findViewById(testInt);
    }

    @Override
    public final void onViewChanged(ViewFinder provider) {
        Toolbar toolbar0 = provider.findView(R.id.toolbar);
        // The base class's onAfterView hook runs only after the toolbar lookup through provider.
        onAfterView();
    }

    // Each field changes only when its key is present, so a missing key keeps the field's current
    // value, and a missing extras bundle changes nothing. A present key with a null value assigns
    // null. A Serializable of another class makes the cast throw ClassCastException. For example,
    // an intent with only bacSyTuVan and flowTuVan sets those two fields and leaves hoSoCaNhan and
    // the lists untouched.
    public final void readIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("dangKyKhamBenhParam")) {
                dangKyKhamBenhParam = (DangKyKhamBenhParam) extras_.getSerializable("dangKyKhamBenhParam");
            }
            if (extras_.containsKey("hoSoCaNhan")) {
                hoSoCaNhan = (HoSoCaNhan) extras_.getSerializable("hoSoCaNhan");
            }
            if (extras_.containsKey("isCoGiayTo")) {
                extras_.getBoolean("isCoGiayTo");
            }
            if (extras_.containsKey("fra")) {
                // The key fra fills currentFlow; the key name and the field name differ.
                currentFlow = extras_.getString("fra");
            }
            if (extras_.containsKey("idBenhNhan")) {
                extras_.getString("idBenhNhan");
            }
            if (extras_.containsKey("ngayTaiKham")) {
                ngayTaiKham = extras_.getString("ngayTaiKham");
            }
            if (extras_.containsKey("anhDinhKem")) {
                // The raw cast leaves the list's element type unchecked until an element is read.
                checkAnhDinhKem = (ArrayList) extras_.getSerializable("anhDinhKem");
            }
            if (extras_.containsKey("checkThongTinHoSoFragment")) {
                checkThongTinHoSoFragment = extras_.getBoolean("checkThongTinHoSoFragment");
            }
            if (extras_.containsKey("isChangeData")) {
                isChangeData = extras_.getBoolean("isChangeData");
            }
            if (extras_.containsKey("bacSyTuVan")) {
                bacSyTuVan = (BacSyTuVan) extras_.getSerializable("bacSyTuVan");
            }
            if (extras_.containsKey("benhVienTuVan")) {
                benhVienTuVan = (BenhVienTuVan) extras_.getSerializable("benhVienTuVan");
            }
            if (extras_.containsKey("flowTuVan")) {
                flowTuVan = extras_.getString("flowTuVan");
            }
            if (extras_.containsKey("textSearchTuVan")) {
                textSearchTuVan = extras_.getString("textSearchTuVan");
            }
            if (extras_.containsKey("listBacSyTuVan")) {
                // The same raw, unchecked cast applies to both the doctor list and the hospital
                // list.
                listBacSyTuVan = (ArrayList) extras_.getSerializable("listBacSyTuVan");
            }
            if (extras_.containsKey("listBenhVienTuVan")) {
                listBenhVienTuVan = (ArrayList) extras_.getSerializable("listBenhVienTuVan");
            }
            if (extras_.containsKey("historyAdvisory")) {
                historyAdvisory = (HistoryAdvisory) extras_.getSerializable("historyAdvisory");
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified only after the base class has installed the layout, so lookups
        // from the notification find its views.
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

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // super.setIntent runs first so that getIntent inside readIntentExtras returns the new
        // intent rather than the old one.
        readIntentExtras();
    }
}
