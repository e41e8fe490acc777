/*
 * Prepares the vaccine registration screen by copying patient, address, profile and
 * registration-parameter extras from the launching intent into inherited fields. This happens
 * before the superclass initializes, while this activity's AccountStore is set as the static
 * current instance. After creation it inflates the vaccine registration layout, and each
 * setContentView overload then calls notifyListeners with this activity. onCallbackReceived
 * forwards to onAfterView, and setIntent reloads the extras so a replacement intent updates the
 * same fields.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkytiemvaccine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import app.vaccine.VaccineRegistrationActivity;

@SuppressLint("NonConstantResourceId")
public final class DangKyTiemVaccineActivity_ extends VaccineRegistrationActivity implements ViewFinder, ViewBinder {
    public static final int REQUEST_NONE = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final <T extends android.view.View> T findViewCompat(int id) {
        return findViewById(id);
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass initializes.
        AccountStore previousRecipe = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        // Extras are read before super.onCreate, so the inherited fields already hold the intent's
        // values when the superclass's creation code reads them.
        loadIntentExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousRecipe;
        setContentView(R.layout.activity_dang_ky_tiem_vaccine);
    }

    public DangKyTiemVaccineActivity_() {
        new HashMap<>();
    }

    /**
     * A field is assigned only when its key is present, so a missing key, or a null extras bundle,
     * leaves the current value alone; a key stored with a null value sets a String field to null.
     */
    public final void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isChonBenhNhanContinue")) {
                animate = extras_.getBoolean("isChonBenhNhanContinue");
            }
            if (extras_.containsKey("isChonDanhSach")) {
                chooseFromList = extras_.getBoolean("isChonDanhSach");
            }
            if (extras_.containsKey("idBenhNhan")) {
                patientId = extras_.getString("idBenhNhan");
            }
            if (extras_.containsKey("tenBenhNhan")) {
                patientName = extras_.getString("tenBenhNhan");
            }
            if (extras_.containsKey("tinhTT")) {
                province = extras_.getString("tinhTT");
            }
            if (extras_.containsKey("huyenTT")) {
                district = extras_.getString("huyenTT");
            }
            if (extras_.containsKey("xaTT")) {
                ward = extras_.getString("xaTT");
            }
            if (extras_.containsKey("dcTT")) {
                address = extras_.getString("dcTT");
            }
            if (extras_.containsKey("hoSoCaNhan")) {
                // The cast throws ClassCastException if the value stored under this key is a
                // Serializable of another type; the same holds for the parameter extra below.
                profile = (HoSoCaNhan) extras_.getSerializable("hoSoCaNhan");
            }
            if (extras_.containsKey("dangKyTiemVaccineParam")) {
                vaccineParam = (DangKyTiemVaccineParam) extras_.getSerializable("dangKyTiemVaccineParam");
            }
        }
    }

    @Override
    public final void onCallbackReceived(ViewFinder finder) {
        onAfterView();
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyListeners(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // After super.setIntent, getIntent returns the new intent, so the reload reads its extras;
        // keys missing from it keep the values taken from the earlier intent.
        super.setIntent(newIntent);
        loadIntentExtras();
    }
}
