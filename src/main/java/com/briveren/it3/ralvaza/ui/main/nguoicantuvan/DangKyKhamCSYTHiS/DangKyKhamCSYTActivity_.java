/*
 * Runs an exam-registration screen on top of RegisterExamActivity, filling inherited fields from
 * the launching intent and tying layout changes to an AccountStore notifier. onCreate reads the
 * intent extras and registers the activity with AccountStore. It then runs the base onCreate while
 * this activity's own injector is the static current instance, restores the previous instance, and
 * sets the layout. Each setContentView overload calls the base class and then has injector notify
 * its listeners with this activity. setIntent reads the extras again, so a later intent updates
 * the same fields.
 */
package com.briveren.it3.ralvaza.ui.main.nguoicantuvan.DangKyKhamCSYTHiS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;

import java.util.ArrayList;
import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.booking3.RegisterExamActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class DangKyKhamCSYTActivity_
        extends RegisterExamActivity
        implements ViewFinder, ViewBinder {
    public static final int defaultCode2 = 0;
    /**
     * Each instance owns its own notifier, built with argument 7. It is the static current
     * instance only during the base onCreate, and it is notified after every content view change.
     */
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is the current one while the base class is created
        AccountStore previousDelegate = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        // Extras are read before the base onCreate runs, so fields such as profile and provinceId
        // already hold the intent's values when the base class initializes.
        readIntentExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the saved instance limits the swap to the base onCreate, so whatever was
        // current before, null included, is current again afterwards.
        AccountStore.currentInstance = previousDelegate;
        setContentView(R.layout.activity_dang_ky_kham_csyt);
    }

    public DangKyKhamCSYTActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int testInt) {
        // The result is typed as whatever T the caller expects. A wrong T fails with
        // ClassCastException at the caller's assignment, and an unknown id gives null.
        return findViewById(testInt);
    }

    @Override
    public final void onViewChanged(ViewFinder provider) {
        // Ignores provider and hands control to the base class's onAfterView hook.
        onAfterView();
    }

    /**
     * Copies a known extra into its field only when the key is present, so absent keys leave
     * fields unchanged, and an intent with no extras changes nothing. A present key whose value is
     * null assigns null, and a value of another class makes the cast throw ClassCastException. For
     * example, an intent carrying only tenTinh and idTinh sets provinceName and provinceId and
     * leaves profile as it was.
     */
    public final void readIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("hoSoCaNhan")) {
                profile = (HoSoCaNhan) extras_.getSerializable("hoSoCaNhan");
            }
            if (extras_.containsKey("taiKhoanParam")) {
                accountParam = (ListTaiKhoanParam) extras_.getSerializable("taiKhoanParam");
            }
            if (extras_.containsKey("khamHis")) {
                showHistory = extras_.getBoolean("khamHis");
            }
            if (extras_.containsKey("checkThongTinKham")) {
                extras_.getBoolean("checkThongTinKham");
            }
            if (extras_.containsKey("dangKyKhamOfflineParam")) {
                offlineParam = (DangKyKhamOfflineParam) extras_.getSerializable("dangKyKhamOfflineParam");
            }
            if (extras_.containsKey("tenTinh")) {
                provinceName = extras_.getString("tenTinh");
            }
            if (extras_.containsKey("idTinh")) {
                provinceId = extras_.getString("idTinh");
            }
            if (extras_.containsKey("anhDinhKem")) {
                // The raw ArrayList cast does not check element types, so a wrong element type
                // only fails later, where an element is read.
                attachments = (ArrayList) extras_.getSerializable("anhDinhKem");
            }
            if (extras_.containsKey("checkThongTinHoSoFragment")) {
                fromProfileCheck = extras_.getBoolean("checkThongTinHoSoFragment");
            }
            if (extras_.containsKey("listDoiTuong")) {
                listDoiTuong = extras_.getIntegerArrayList("listDoiTuong");
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified after inflation, so findView calls made during the notification
        // resolve ids in the new layout.
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyListeners(this);
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // super.setIntent runs first so that getIntent returns the new intent. Its extras
        // overwrite only the fields whose keys it contains.
        readIntentExtras();
    }
}
