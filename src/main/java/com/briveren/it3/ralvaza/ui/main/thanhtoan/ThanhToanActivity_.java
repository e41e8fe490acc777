/*
 * Hosts the payment screen: it copies the serializable parameter objects, strings and boolean
 * flags passed in the launching intent into inherited fields, then binds views through the
 * AccountStore listener mechanism. readIntentExtras runs in onCreate before the superclass
 * onCreate, and again from setIntent when the intent is replaced. Each setContentView overload
 * passes the activity to the store's notifyListeners, and onViewChanged calls onAfterView. The
 * nested IntentBuilder launches this screen from either an activity or a plain context.
 */
package com.briveren.it3.ralvaza.ui.main.thanhtoan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;

import app.payment.consumer.PaymentActivity;

import app.ralvaza.core.AccountStore;
import app.dispatch.ActivityLauncher;
import intents.IntentBuilderBase;
import launch.LaunchResult;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

public final class ThanhToanActivity_ extends PaymentActivity implements ViewFinder, ViewBinder {
    public static final int INITIAL_VALUE = 0;

    /**
     * Store installed as AccountStore.currentInstance only while super.onCreate runs, and notified
     * after each content change.
     */
    public final AccountStore injectionHelper = new AccountStore(7);

    public ThanhToanActivity_() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AccountStore previousModule = AccountStore.currentInstance;
        AccountStore.currentInstance = injectionHelper;
        // Extras are copied before super.onCreate so the inherited fields are filled in when the
        // superclass onCreate runs.
        readIntentExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousModule;
        setContentView(R.layout.activity_thanh_toan);
    }

    /**
     * Copies each extra only if its key is present, so absent keys keep current values and null
     * extras change nothing. Serializable values are cast to their model types, so a different
     * type under one of these keys throws ClassCastException. For example, extras with only
     * tenBenhVien and khamOnline=true set hospitalName and isOnlineExam and leave the rest
     * unchanged.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!=null) {
            if (extras_.containsKey("dangKyKhamNgayParam")) {
                dangKyKhamNgay = (DangKyKhamNgayParam) extras_.getSerializable("dangKyKhamNgayParam");
            }
            if (extras_.containsKey("dangKyKhamBenhParam")) {
                dangKyKhamBenh = (DangKyKhamBenhParam) extras_.getSerializable("dangKyKhamBenhParam");
            }
            if (extras_.containsKey("dangKyKhamOfflineParam")) {
                dangKyKhamOffline = (DangKyKhamOfflineParam) extras_.getSerializable("dangKyKhamOfflineParam");
            }
            if (extras_.containsKey("maThanhToanParam")) {
                MaThanhToan maThanhToanParamInstanceState = (MaThanhToan) extras_.getSerializable("maThanhToanParam");
            }
            if (extras_.containsKey("lichHenKhamParam")) {
                lichHenKham = (LichHenKham) extras_.getSerializable("lichHenKhamParam");
            }
            if (extras_.containsKey("datLichTaiKhamParam")) {
                datLichTaiKham = (DatLichTaiKhamParam) extras_.getSerializable("datLichTaiKhamParam");
            }
            if (extras_.containsKey("lichTaiKhamParam")) {
                lichTaiKham = (LichTaiKhamParam) extras_.getSerializable("lichTaiKhamParam");
            }
            if (extras_.containsKey("tenBenhVien")) {
                hospitalName = extras_.getString("tenBenhVien");
            }
            if (extras_.containsKey("thanhToan")) {
                // getBoolean yields false for a non-boolean value under this key; containsKey is
                // what makes an absent key skip the assignment.
                isPaid = extras_.getBoolean("thanhToan");
            }
            if (extras_.containsKey("khamOnline")) {
                isOnlineExam = extras_.getBoolean("khamOnline");
            }
            if (extras_.containsKey("taiKham")) {
                isFollowUp = extras_.getBoolean("taiKham");
            }
            if (extras_.containsKey("maCSYT")) {
                maCsyt = extras_.getString("maCSYT");
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view,params);
        injectionHelper.notifyListeners(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Re-reading after replacement makes the fields follow the new intent, while keys it lacks
        // keep their earlier values.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        onAfterView();
    }

    /**
     * Returns a new builder bound to the given context; calling start on it launches this
     * activity.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static final class IntentBuilder extends IntentBuilderBase<ThanhToanActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            // Passes this class to the base builder as the activity to open.
            super(context, ThanhToanActivity_.class);
        }

        /**
         * The launch route depends on the stored context: an Activity goes through
         * ActivityLauncher.ActivityStarter.startForResult with request code -1 and no options, and
         * any other context uses startActivity with null options. The returned LaunchResult wraps
         * the same context.
         */
        public final LaunchResult start() {
            Context context = this.context;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Intent intent = this.intent;
                int requestCode = ActivityLauncher.marker;
                ActivityLauncher.ActivityStarter.startForResult(activity, intent, -1, null);
            } else {
                context.startActivity(this.intent, null);
            }
            return new LaunchResult(this.context);
        }
    }
}
