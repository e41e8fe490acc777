/*
 * Home activity on HomeActivity that reads the "isGoToHoGiaDinh" and "loaiChiaSe" extras into
 * goToHoGiaDinh and pendingAction, then inflates activity_hssk. Its own AccountStore serves as
 * AccountStore.currentInstance only for the base onCreate. Each setContentView overload reports
 * this activity to that store. Once views are bound, the toolbar is assigned before onAfterView
 * runs. Replacing the intent reads the extras again.
 */
package com.briveren.it3.ralvaza.ui.main.hssk.home;

import app.ralvaza.core.AccountStore;
import app.ralvaza.host.HomeActivity;
import views.ViewBinder;
import views.ViewFinder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

@SuppressLint({"Registered", "NonConstantResourceId"})
public final class HSSKHomePageActivity_ extends HomeActivity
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
        // Only keys present in the new intent overwrite the fields.
        readHSSKExtras();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        AccountStore accountstore = injector;
        AccountStore accountstore1 = AccountStore.currentInstance;
        AccountStore.currentInstance = accountstore;
        AccountStore.addListener(this);
        // Here the listener is registered before the extras are read, but both steps still come
        // before super.onCreate, which sees the filled fields.
        readHSSKExtras();
        super.onCreate(bundle);
        AccountStore.currentInstance = accountstore1;
        setContentView(R.layout.activity_hssk);
    }

    public HSSKHomePageActivity_()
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
        // Assigned before onAfterView so that code there can use toolbar. findView returns null
        // when the layout has no such id, and a view with this id that is not a Toolbar throws
        // ClassCastException.
        super.toolbar = (Toolbar)viewfinder.findView(R.id.toolbar);
        onAfterView();
    }

    public final void readHSSKExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("isGoToHoGiaDinh"))
            {
                // The boxed value is kept as a Boolean, so a key mapped to null leaves
                // goToHoGiaDinh null rather than false.
                super.goToHoGiaDinh = (Boolean)bundle.getSerializable("isGoToHoGiaDinh");
            }
            if (bundle.containsKey("loaiChiaSe"))
            {
                // Bundle.getString yields null when the stored value is not a String.
                super.pendingAction = bundle.getString("loaiChiaSe");
            }
        }
    }
}
