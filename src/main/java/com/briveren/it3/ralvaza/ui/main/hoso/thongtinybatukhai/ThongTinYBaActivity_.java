/*
 * Activity on PatientDetailActivity that installs its own AccountStore as
 * AccountStore.currentInstance while the base onCreate runs, then restores the previous instance
 * and inflates activity_thong_tin_y_ba. It reads no intent extras. Each setContentView overload
 * notifies the store with this activity, and onViewsBound passes control to onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.thongtinybatukhai;

import app.ralvaza.core.AccountStore;
import app.sharehistory.PatientDetailActivity;
import views.ViewBinder;
import views.ViewFinder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class ThongTinYBaActivity_ extends PatientDetailActivity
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
    public final void onCreate(Bundle bundle)
    {
        AccountStore accountstore = injector;
        AccountStore accountstore1 = AccountStore.currentInstance;
        AccountStore.currentInstance = accountstore;
        // No intent extras are copied here, so the base onCreate gets only the saved-state bundle.
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = accountstore1;
        // Goes through the int overload above, so the injector is notified after the layout is
        // set, with the previous store already restored.
        setContentView(R.layout.activity_thong_tin_y_ba);
    }

    public ThongTinYBaActivity_()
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
        // No views are bound in this class before onAfterView runs.
        onAfterView();
    }
}
