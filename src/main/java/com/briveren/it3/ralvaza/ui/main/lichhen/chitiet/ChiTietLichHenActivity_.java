/*
 * Appointment-detail activity that copies the appointment detail and registration parameters from
 * the launching intent into superclass fields, then builds the superclass and sets the detail
 * layout. Extras are read before super.onCreate so the superclass sees them, and are re-read from
 * setIntent when the intent is replaced. This activity's injector is current only while
 * super.onCreate runs. Afterwards each setContentView overload notifies that injector's listeners
 * with this activity, and onDataReady runs onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.lichhen.chitiet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import app.payment.history.AppointmentDetailActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.Appointment;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietLichHen;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietThanhToanHisParam;
import com.briveren.it3.ralvaza.data.model.patient.LichSuDangKyParam;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("Registered")
public final class ChiTietLichHenActivity_ extends AppointmentDetailActivity implements ViewFinder, ViewBinder {
    public static final int STATE_NONE = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's injector current while the superclass is created, then restore the previous one.
        AccountStore currentInjector = AccountStore.currentInstance;
        AccountStore.currentInstance = this.injector;
        // Runs before super.onCreate, so appointmentDetail and registrationParam are already
        // filled when the superclass is created.
        this.loadAppointmentExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = currentInjector;
        this.setContentView(R.layout.activity_chi_tiet_lich_hen);
    }

    public ChiTietLichHenActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        return super.findViewById(id);
    }

    /**
     * Each key is checked separately, so any subset may be present; absent keys and a null extras
     * bundle leave the fields as they were. A value of the wrong type for its key throws
     * ClassCastException from the cast.
     */
    public final void loadAppointmentExtras() {
        Bundle extras_m = this.getIntent().getExtras();
        if (extras_m != null) {
            if (extras_m.containsKey("midLichHen")) {
                Appointment appointment = (Appointment) extras_m.getSerializable("midLichHen");
            }

            if (extras_m.containsKey("chiTietLichHen")) {
                this.appointmentDetail = ((ChiTietLichHen) extras_m.getSerializable("chiTietLichHen"));
            }

            if (extras_m.containsKey("chiTietThanhToanHisParam")) {
                ChiTietThanhToanHisParam param = (ChiTietThanhToanHisParam) extras_m.getSerializable("chiTietThanhToanHisParam");
            }

            if (extras_m.containsKey("lichSuDangKyParam")) {
                this.registrationParam = ((LichSuDangKyParam) extras_m.getSerializable("lichSuDangKyParam"));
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
        // Notifies after the superclass has installed the view, passing this activity so listeners
        // can look up views through findView.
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
        // super.setIntent comes first so that loadAppointmentExtras sees the new intent. For
        // example, a new intent with only "chiTietLichHen" replaces appointmentDetail and keeps
        // the earlier registrationParam.
        super.setIntent(intent);
        this.loadAppointmentExtras();
    }
}
