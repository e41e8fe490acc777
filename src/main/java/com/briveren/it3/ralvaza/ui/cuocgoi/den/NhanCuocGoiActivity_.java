/*
 * Adds intent-extra reading, view-change notification and the incoming-call layout to
 * IncomingCallActivity. onCreate makes this activity's notifier current, reads the caller, the
 * previous activity name and the room id from the extras, registers the activity, runs the
 * parent's creation and restores the previous notifier. It then sets the incoming-call layout, and
 * the setContentView override calls notifyListeners. onViewChanged hands off to the parent's
 * onAfterView, and setIntent reads the extras again for a newer intent.
 */
package com.briveren.it3.ralvaza.ui.cuocgoi.den;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.call.CallingPerson;

import java.util.HashMap;

import app.incomingcall.IncomingCallActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

public final class NhanCuocGoiActivity_ extends IncomingCallActivity implements ViewFinder, ViewBinder {
    public static final int UNSET = 0;
    public final AccountStore onViewChangedNotifier_ = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the activity is created.
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = this.onViewChangedNotifier_;
        // The caller and room extras are read before the parent's onCreate, so they are already
        // set when it runs.
        readIntentExtras();
        // Registration happens while this activity's notifier is current, before the layout is
        // set, so the activity is registered before the first notification is sent.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousNotifier;
        // The layout is set only after the previous notifier is restored, and it triggers the
        // notification through the instance field.
        setContentView(R.layout.activity_nhan_cuoc_goi);
    }

    public NhanCuocGoiActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("callingPerson")) {
                // The value is read as Serializable and cast to CallingPerson, so a
                // "callingPerson" extra of another type throws ClassCastException.
                this.callingPerson = (CallingPerson) extras_.getSerializable("callingPerson");
            }
            if (extras_.containsKey("mPreviousActivityName")) {
                // The key "mPreviousActivityName" is stored in previousActivityName, so the key
                // and field names differ.
                this.previousActivityName = extras_.getString("mPreviousActivityName");
            }
            if (extras_.containsKey("roomId")) {
                this.roomId = extras_.getString("roomId");
            }
        }
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        // This class binds no views itself, and all view work after the layout is set runs in the
        // parent's onAfterView.
        onAfterView();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyListeners(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only keys present in the new intent replace the current caller, previous activity name
        // and room id.
        readIntentExtras();
    }
}
