/*
 * Adds intent-extra reading and view-change notification to ChatActivity. onCreate makes this
 * activity's notifier the static current one, reads the channel extras, registers the activity,
 * runs the parent's creation, restores the previous notifier and then sets the chat layout. Each
 * setContentView variant calls notifyListeners on the notifier, and onViewChanged runs
 * onAfterView. setIntent reads the extras again so the fields follow the newest intent.
 */
package com.briveren.it3.ralvaza.ui.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.chat.ChatActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class HomeChatActivity_ extends ChatActivity implements ViewFinder, ViewBinder {
    public static final int UNSET = 0;
    /**
     * Owned by this activity and made current only during onCreate; the setContentView overrides
     * notify through this field, not through the static current instance.
     */
    public final AccountStore onViewChangedNotifier_ = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the activity is created.
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = this.onViewChangedNotifier_;
        // Extras are read before super.onCreate, so the parent's creation already sees channelId,
        // channelName and position.
        readIntentExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // The saved notifier is put back so this activity's notifier does not stay current after
        // creation.
        AccountStore.currentInstance = previousNotifier;
        // The layout is set after the restore, and the override below then notifies listeners
        // through this activity's own notifier.
        setContentView(R.layout.activity_home_chat);
    }

    public HomeChatActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, every field keeps the value it had, so a call from setIntent with
        // a bare intent changes nothing.
        if (extras_ != null) {
            if (extras_.containsKey("idChannel")) {
                this.channelId = extras_.getString("idChannel");
            }
            if (extras_.containsKey("tenChucNang")) {
                this.channelName = extras_.getString("tenChucNang");
            }
            if (extras_.containsKey("pos")) {
                // The stored value is cast to Integer, so a "pos" extra of another type throws
                // ClassCastException here.
                this.position = (Integer) extras_.getSerializable("pos");
            }
        }
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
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
        // After super.setIntent, getIntent returns the new intent, so only keys present in it
        // overwrite the fields.
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
