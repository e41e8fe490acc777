/*
 * Activity on IotDeviceActivity that copies up to five intent extras into base-class fields before
 * the base onCreate runs, then inflates activity_base_2. Its own AccountStore is installed as
 * AccountStore.currentInstance only during super.onCreate. Every setContentView overload passes
 * this activity to that store once the content is set. A replaced intent re-reads the extras, and
 * keys it lacks keep their earlier values.
 */
package com.briveren.it3.ralvaza.ui.main.iot;

import app.ralvaza.core.AccountStore;
import app.iot.IotDeviceActivity;
import views.ViewBinder;
import views.ViewFinder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.HashMap;

@SuppressLint({"Registered", "NonConstantResourceId"})
public final class BluetoothActivity_ extends IotDeviceActivity
    implements ViewFinder, ViewBinder
{

    public static final int DEFAULT_ID = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyListeners(this);
    }

    @Override
    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        readBluetoothExtras();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        AccountStore accountstore = injector;
        AccountStore accountstore1 = AccountStore.currentInstance;
        AccountStore.currentInstance = accountstore;
        // Runs before super.onCreate so that addProfileMode, patientProfile and the other fields
        // are set when the base class initialises.
        readBluetoothExtras();
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = accountstore1;
        // Fully qualified R, the only place this file names the app's resources.
        setContentView(com.briveren.it3.ralvaza.R.layout.activity_base_2);
    }

    public BluetoothActivity_()
    {
        new HashMap();
    }

    @Override
    public final <T extends View> T findView(int i)
    {
        return findViewById(i);
    }

    @Override
    public final void onViewsBound(ViewFinder viewfinder)
    {
        onAfterView();
    }

    public final void readBluetoothExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("isThemHoSoFragment"))
            {
                // Bundle.getBoolean yields false when the value is not a boolean.
                super.addProfileMode = bundle.getBoolean("isThemHoSoFragment");
            }
            if (bundle.containsKey("hoSoCaNhan"))
            {
                // A value that is not a HoSoCaNhan throws ClassCastException.
                super.patientProfile = (HoSoCaNhan)bundle.getSerializable("hoSoCaNhan");
            }
            if (bundle.containsKey("loaiTheoDoi"))
            {
                // The tracking-type extra goes into the same pendingAction field that the other
                // extras leave untouched.
                super.pendingAction = bundle.getString("loaiTheoDoi");
            }
            if (bundle.containsKey("loaiChiSo"))
            {
                // Bundle.getString yields null for a non-String value, so indexType can end up
                // null even when the key is present.
                super.indexType = bundle.getString("loaiChiSo");
            }
            if (bundle.containsKey("idBenhNhan"))
            {
                // patientId is filled with getString, so a non-String value under "idBenhNhan"
                // gives null here rather than throwing.
                super.patientId = bundle.getString("idBenhNhan");
            }
        }
    }
}
