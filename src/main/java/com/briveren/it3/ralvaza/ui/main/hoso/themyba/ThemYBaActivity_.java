/*
 * Screen activity that hands its intent's "maBA", "benhNhan", "quanHe", "idBenhNhan" and
 * "disableEdit" extras to the RecordActivity fields before the base onCreate runs, then inflates
 * activity_them_y_ba. During super.onCreate, its own AccountStore is installed as
 * AccountStore.currentInstance. Each setContentView overload reports this activity to that store
 * once the content is set. Replacing the intent reads the extras again.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.themyba;

import app.clinic.RecordActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class ThemYBaActivity_ extends RecordActivity
    implements ViewFinder, ViewBinder
{

    public static final int DEFAULT_ID = 0;
    /**
     * Per-activity store, installed as AccountStore.currentInstance only while super.onCreate
     * runs.
     */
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
        // Keys missing from the new intent leave the values set from the earlier intent in place.
        readThemYBaExtras();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        AccountStore accountstore = injector;
        AccountStore accountstore1 = AccountStore.currentInstance;
        AccountStore.currentInstance = accountstore;
        // Extras are read before super.onCreate so the base class already has recordCode,
        // patientId and the other fields when it initialises.
        readThemYBaExtras();
        AccountStore.addListener(this);
        super.onCreate(bundle);
        // Puts back the previous instance, so the swap covers only the base onCreate; the
        // setContentView below runs after it.
        AccountStore.currentInstance = accountstore1;
        setContentView(R.layout.activity_them_y_ba);
    }

    public ThemYBaActivity_()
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

    public final void readThemYBaExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("maBA"))
            {
                super.recordCode = bundle.getString("maBA");
            }
            if (bundle.containsKey("benhNhan"))
            {
                super.patientName = bundle.getString("benhNhan");
            }
            if (bundle.containsKey("quanHe"))
            {
                super.relationship = bundle.getString("quanHe");
            }
            if (bundle.containsKey("idBenhNhan"))
            {
                // A value of any type other than Long throws ClassCastException, and a key mapped
                // to null sets patientId to null.
                super.patientId = (Long)bundle.getSerializable("idBenhNhan");
            }
            if (bundle.containsKey("disableEdit"))
            {
                // Bundle.getBoolean yields false when the stored value is not a boolean.
                super.editDisabled = bundle.getBoolean("disableEdit");
            }
        }
    }
}
