/*
 * Hosts the RegistrationHistoryActivity screen built from activity_lich_su_dang_ky and reads no
 * intent extras. onCreate installs this activity's AccountStore as the static current instance for
 * listener registration and super.onCreate, restores the earlier instance, and then inflates the
 * layout. Each setContentView overload calls notifyListeners after the platform has set the
 * content.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.lichsudangky;

import android.os.Bundle;
import android.view.View;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.history2.RegistrationHistoryActivity;
import views.ViewBinder;
import views.ViewFinder;

public final class LichSuDangKyActivity_ extends RegistrationHistoryActivity
    implements ViewFinder, ViewBinder
{

    public LichSuDangKyActivity_() {
        new HashMap<>();
    }

    public static final int UNSET = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        AccountStore current = this.injector;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = current;
        AccountStore.addListener(this);
        // Registration and base setup both see this activity's store as current. It is replaced by
        // the earlier store before the layout is inflated.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
        setContentView(R.layout.activity_lich_su_dang_ky);
    }

    @Override
    public final <T extends View> T findView(int id)
    {
        return super.findViewById(id);
    }

    @Override
    public final void bind(ViewFinder viewfinder)
    {
        // The ViewFinder argument is not used. Binding only runs onAfterView.
        onAfterView();
    }

    @Override
    public final void setContentView(int layoutResID)
    {
        // Listeners are notified after the content is set, so the views from
        // activity_lich_su_dang_ky can already be found.
        super.setContentView(layoutResID);
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyListeners(this);
    }
}
