/*
 * Adds intent-extra reading, view binding and an end-call button to OutgoingCallActivity. onCreate
 * makes this activity's notifier current, registers the activity, reads a "callingPerson" extra as
 * a DangKyKhamBanh into registration, runs the parent's creation and restores the previous
 * notifier. It sets no layout itself, so the binding in onViewChanged depends on a setContentView
 * call reaching the overrides, which call notifyListeners. onViewChanged looks up the ripple
 * background, avatar and name views and sets the end-call button to run finishCall. setIntent
 * repeats the same extra read.
 */
package com.briveren.it3.ralvaza.ui.cuocgoi.di;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.RippleCallBackground;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBanh;

import java.util.HashMap;

import calling.OutgoingCallActivity;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint({"Registered"})
public final class CuocGoiDiActivity_ extends OutgoingCallActivity implements ViewFinder, ViewBinder {
    public final AccountStore onViewChangedNotifier_ = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the activity is created.
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = this.onViewChangedNotifier_;
        // Unlike the other activities here, this one registers before reading its extras; both
        // steps still happen before super.onCreate.
        AccountStore.addListener(this);
        Bundle bundle = getIntent().getExtras();
        // registration is changed only when the bundle exists and contains the key, so otherwise
        // it keeps its earlier value.
        if (bundle != null && bundle.containsKey("callingPerson")) {
            // The extra is cast to DangKyKhamBanh, so a "callingPerson" extra of another type
            // throws ClassCastException.
            this.registration = (DangKyKhamBanh) bundle.getSerializable("callingPerson");
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousNotifier;
    }

    public CuocGoiDiActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        // findView returns null for an id missing from the current layout, and the casts pass null
        // through, so these fields can be null.
        this.rippleView = (RippleCallBackground) hasViews.findView(R.id.rpCallBackground);
        this.avatarView = (ImageView) hasViews.findView(R.id.imgAvatar);
        this.nameView = (TextView) hasViews.findView(R.id.txtTenBenhNhan);
        View view_btnKetThuc = hasViews.findView(R.id.btnKetThuc);
        // The click listener is set only when the button exists in the inflated layout.
        if (view_btnKetThuc != null) {
            view_btnKetThuc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener calls finishCall on the outer activity, not on the anonymous
                    // listener.
                    CuocGoiDiActivity_.this.finishCall();
                }
            });
        }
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
        // This repeats the read from onCreate against the new intent, because getIntent now
        // returns newIntent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("callingPerson")) {
            this.registration = (DangKyKhamBanh) bundle.getSerializable("callingPerson");
        }
    }
}
