/*
 * Activity on BillHostActivity that copies the serializable "taiKhoanParam" extra into
 * accountParam before the base onCreate, then inflates activity_vien_phi. While super.onCreate
 * runs, its own AccountStore serves as AccountStore.currentInstance, and afterwards the previous
 * instance is put back. Every setContentView overload passes this activity to the store's
 * notifyListeners once the view is set. A replaced intent triggers the extra to be read again.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.vienphi;

import app.ralvaza.core.AccountStore;
import pritevel.BillHostActivity;
import views.ViewBinder;
import views.ViewFinder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class VienPhiActivity_ extends BillHostActivity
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
        // accountParam changes only if the new intent carries "taiKhoanParam".
        readVienPhiExtras();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        AccountStore accountstore = injector;
        AccountStore accountstore1 = AccountStore.currentInstance;
        AccountStore.currentInstance = accountstore;
        // accountParam must be set before the base onCreate, which may read it.
        readVienPhiExtras();
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = accountstore1;
        // Called after the store swap is undone, through the override that notifies the injector.
        setContentView(R.layout.activity_vien_phi);
    }

    public VienPhiActivity_()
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

    private void readVienPhiExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Without this key, accountParam keeps whatever value it had.
            if (bundle.containsKey("taiKhoanParam"))
            {
                // A value that is not a ListTaiKhoanParam throws ClassCastException, and a null
                // value leaves accountParam null.
                super.accountParam = (ListTaiKhoanParam)bundle.getSerializable("taiKhoanParam");
            }
        }
    }
}
