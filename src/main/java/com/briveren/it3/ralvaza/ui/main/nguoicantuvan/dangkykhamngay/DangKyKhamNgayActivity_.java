/*
 * Runs the superclass's registration-screen creation with this activity's own AccountStore set as
 * the static current instance, then puts that value back and inflates the screen's layout. Every
 * setContentView overload reports the change by calling notifyListeners on the same store, and
 * onCallbackReceived passes control to the superclass's onAfterView.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.dangkykhamngay;

import android.annotation.SuppressLint;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.booking6.RegistrationActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class DangKyKhamNgayActivity_ extends RegistrationActivity implements ViewFinder, ViewBinder {
    public static final int REQUEST_NONE = 0;
    /**
     * One store per activity instance; the static current instance points at it only while
     * super.onCreate runs, but notifications always go through this field.
     */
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
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // The saved value is put back right after superclass initialization, so the layout below
        // is set after the swap has already been undone.
        AccountStore.currentInstance = previousRecipe;
        setContentView(R.layout.activity_dang_ky_kham_csyt);
    }

    public DangKyKhamNgayActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCallbackReceived(ViewFinder finder) {
        onAfterView();
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Notifying after super.setContentView means any findViewCompat lookup made during the
        // notification sees the newly attached views.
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
