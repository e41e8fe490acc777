/*
 * Runs the superclass's follow-up schedule creation with this activity's AccountStore set as the
 * static current instance, then puts the earlier value back and inflates the schedule layout. Each
 * setContentView overload calls notifyListeners on that store with this activity, and
 * onCallbackReceived forwards to onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.quanlylichtaikham;

import android.annotation.SuppressLint;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.followup2.FollowUpActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class LichTaiKhamActivity_ extends FollowUpActivity implements ViewFinder, ViewBinder {
    public static final int REQUEST_NONE = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final <T extends android.view.View> T findViewCompat(int id) {
        // The return type is inferred at the call site, so asking for the wrong view type fails
        // with ClassCastException where the result is assigned.
        return findViewById(id);
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass initializes.
        AccountStore previousRecipe = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Putting the saved value back before setContentView means the notification below runs
        // with the earlier current instance in place again.
        AccountStore.currentInstance = previousRecipe;
        setContentView(R.layout.activity_lich_tai_kham);
    }

    public LichTaiKhamActivity_() {
        new HashMap<>();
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
}
