/*
 * Adds intent-extra reading and view-change notification to CuocGoiActivity for a call room.
 * onCreate makes this activity's notifier the static current one, copies the room and user extras
 * into the parent's fields, runs the parent's creation and then restores the previous notifier.
 * This class does not call AccountStore.addListener, set a layout or implement onViewChanged
 * itself, unlike the other activities here. Each setContentView variant still calls
 * notifyListeners, and setIntent reads the extras again.
 */
package com.briveren.it3.ralvaza.ui.cuocgoi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import call.CuocGoiActivity;
import app.ralvaza.core.AccountStore;
import views.ViewFinder;

@SuppressLint({"Registered"})
public final class CuocGoiActivity_ extends CuocGoiActivity implements ViewFinder {
    public static final int UNSET = 0;
    public final AccountStore onViewChangedNotifier_ = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the activity is created.
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = this.onViewChangedNotifier_;
        // Extras are copied before super.onCreate so that the room id, token and user details are
        // set when the parent's creation uses them.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        // The saved notifier is restored, so this activity's notifier is current only while the
        // parent's onCreate runs.
        AccountStore.currentInstance = previousNotifier;
    }

    public CuocGoiActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    // Copies up to seven string extras into fields, and each key is checked on its own. A key that
    // is absent leaves its field unchanged, while a key that is present with a null value sets the
    // field to null.
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A null bundle means the intent has no extras, so all fields keep their current values.
        if (extras_ != null) {
            if (extras_.containsKey("eRoomId")) {
                this.roomId = extras_.getString("eRoomId");
            }
            if (extras_.containsKey("eRoomToken")) {
                this.token = extras_.getString("eRoomToken");
            }
            if (extras_.containsKey("eRoomTitle")) {
                this.subject = extras_.getString("eRoomTitle");
            }
            if (extras_.containsKey("eUserName")) {
                this.displayName = extras_.getString("eUserName");
            }
            if (extras_.containsKey("eUserEmail")) {
                this.email = extras_.getString("eUserEmail");
            }
            if (extras_.containsKey("eUserAvatar")) {
                this.avatarUrl = extras_.getString("eUserAvatar");
            }
            if (extras_.containsKey("mPreviousActivityName")) {
                this.mPreviousActivityName = extras_.getString("mPreviousActivityName");
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // notifyListeners runs after the parent has installed the content, so any listener that
        // looks up views finds them in place.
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
        // Reading again after super.setIntent means that keys in the new intent overwrite the
        // fields, and keys missing from it leave the old values.
        readIntentExtras();
    }
}
