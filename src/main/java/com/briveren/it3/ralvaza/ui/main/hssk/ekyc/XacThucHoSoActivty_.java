package com.briveren.it3.ralvaza.ui.main.hssk.ekyc;

import app.ekyc.VerifyProfileActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

@SuppressLint("Registered")
public final class XacThucHoSoActivty_ extends VerifyProfileActivity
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
        // The injector is current only for super.onCreate. The previous instance comes back right
        // after it.
        AccountStore accountstore = injector;
        AccountStore accountstore1 = AccountStore.currentInstance;
        AccountStore.currentInstance = accountstore;
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = accountstore1;
        // This layout must hold the view with id R.id.toolbar, or findView returns null and
        // toolbar ends up null.
        setContentView(R.layout.activity_base);
    }

    public XacThucHoSoActivty_()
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
        // toolbar is assigned before onAfterView so that initData can use it. A view with that id
        // that is not a Toolbar throws ClassCastException.
        super.toolbar = (Toolbar)viewfinder.findView(R.id.toolbar);
        onAfterView();
    }
}
