/*
 * Adds intent-extra reading, view binding, click handling and one network request to MainActivity.
 * onCreate makes this activity's notifier current, registers the activity, reads up to eleven
 * extras, runs the parent's creation, restores the previous notifier and sets the main layout. The
 * setContentView override calls notifyListeners, and onViewChanged binds the pager, navigation and
 * header views and sets click handlers. Those handlers check the login state through AuthManager
 * and then open other screens or request the patient profile. Profile request observers are kept
 * in a disposable bag that onDestroy disposes, and onAfterView runs last.
 */
package com.briveren.it3.ralvaza.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.ui.chat.HomeChatActivity_;
import com.briveren.it3.ralvaza.ui.main.about.dieukhoan.DieuKhoanSuDungActivity_;
import com.briveren.it3.ralvaza.ui.main.dangnhap.DangNhapActivity_;
import com.briveren.it3.ralvaza.ui.main.thongbao.ThongBaoActivity_;

import app.callback2.DispatchCallback;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.data.calls.PatientRequests;
import app.callbacks3.CallbackDispatcher;
import app.listeners.MainActivity;
import app.dispatch.ActivityLauncher;
import app.rx.internal.CallbackSingleObserver;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import app.session.ApiSession;
import reactive.disposable.DisposableBag;
import uischedulers.UiSchedulers;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint({"Registered", "NonConstantResourceId"})
public final class MainActivity_ extends MainActivity implements ViewFinder, ViewBinder {
    public static final int UNSET = 0;
    public final AccountStore onViewChangedNotifier_ = new AccountStore(7);
    // Holds the observer of each profile request started from the QR image, so that onDestroy can
    // dispose them all at once.
    private final DisposableBag requestDisposables = new DisposableBag();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the activity is created.
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = this.onViewChangedNotifier_;
        // Registration comes before reading the extras here; both steps still happen while this
        // activity's notifier is current.
        AccountStore.addListener(this);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousNotifier;
        // Setting the layout after the restore leads to the notifyListeners call, which is what
        // binds the fields below.
        setContentView(R.layout.activity_main);
    }

    public MainActivity_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy cancels pending profile requests, so their callbacks do
        // not run after the activity is torn down.
        this.requestDisposables.dispose();
        super.onDestroy();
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
        readIntentExtras();
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        // These findView results can be null if an id is missing from the layout, which is why
        // each listener below is set behind a null check.
        this.viewPager = (ViewPager) hasViews.findView(R.id.viewPager);
        this.bottomNav = (BottomNavigationView) hasViews.findView(R.id.bottomNavigationViewEx);
        this.homeHeader = (LinearLayout) hasViews.findView(R.id.toolbarTrangChu);
        this.headerTextView = (TextView) hasViews.findView(R.id.txtTenChucNang);
        this.greetingText = (TextView) hasViews.findView(R.id.tvName);
        this.secondaryText = (TextView) hasViews.findView(R.id.tvNotiCount);
        this.tertiaryText = (TextView) hasViews.findView(R.id.tvNotiMessCount);
        this.qrImage = (ImageView) hasViews.findView(R.id.ivQrCode);
        this.termsText = (TextView) hasViews.findView(R.id.tvChinhSach_DieuKhoan);
        // These two views are used only to attach click handlers, so they stay local instead of
        // being kept in fields.
        View view_rlNoti = hasViews.findView(R.id.rlNoti);
        View view_isNotiMess = hasViews.findView(R.id.ivNotiMess);
        if (this.greetingText != null) {
            this.greetingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = MainActivity_.this;
                    Account account = AccountManager.getInstance().getAccount();
                    Boolean sessionActive = AuthManager.getInstance().hasSession();
                    // The login screen opens only when there is neither a stored account nor an
                    // active session, and in all other cases the click does nothing.
                    if (account == null && !sessionActive) {
                        Intent intent = new Intent(activity, DangNhapActivity_.class);
                        int loaded = ActivityLauncher.LOADED;
                        ActivityLauncher.Starter.startForResult(activity, intent, 10002, null);
                        // This activity is finished right after DangNhapActivity_ is started, so
                        // it leaves the back stack.
                        activity.finish();
                    }
                }
            });
        }
        // The terms text always opens DieuKhoanSuDungActivity_, with no login check, unlike the
        // notification and message icons.
        if (this.termsText != null) {
            this.termsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_ activity_ = MainActivity_.this;
                    Intent intent = new Intent(activity_, DieuKhoanSuDungActivity_.class);
                    int loaded = ActivityLauncher.LOADED;
                    ActivityLauncher.Starter.startForResult(activity_, intent, -1, null);
                }
            });
        }
        if (this.qrImage != null) {
            this.qrImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_ activity_ = MainActivity_.this;
                    // The request runs only for a logged-in user for whom checkLoginPrompt(TRUE)
                    // returns false. A logged-out user gets no login prompt here, unlike the two
                    // notification icons.
                    if (AuthManager.getInstance().isLoggedIn() && !activity_.checkLoginPrompt(Boolean.TRUE)) {
                        // The loader is shown before the request starts, with the
                        // R.string.dang_tai_du_lieu text as its message.
                        activity_.showLoader(null,
                                activity_.getResources().getString(R.string.dang_tai_du_lieu));
                        ApiSession.prepare();
                        PatientRequests.getInstance();
                        // The request is subscribed on the I/O scheduler and observed on the main
                        // thread, so both callbacks run on the UI thread.
                        ApiSingle request = PatientRequests.getPatientProfile(1, "1", "50")
                                .subscribeOn(Schedulers.io())
                                .observeOn(UiSchedulers.mainThread());
                        DispatchCallback successCallback = new DispatchCallback(activity_, 8);
                        CallbackDispatcher errorCallback = new CallbackDispatcher(activity_, 10);
                        // Success goes to the DispatchCallback and errors go to the
                        // CallbackDispatcher, both bound to this activity.
                        CallbackSingleObserver observer = new CallbackSingleObserver<>(successCallback, errorCallback);
                        request.subscribe(observer);
                        try {
                            // The observer is added to the bag after subscribing, so onDestroy can
                            // dispose a request that is still pending.
                            activity_.requestDisposables.add(observer);
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
            });
        }
        if (this.homeHeader != null) {
            this.homeHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the home bar does nothing.
                }
            });
        }
        // The notification area and the message icon use the same check: a logged-out user gets
        // showLoginPrompt, and a logged-in user opens the screen only if checkLoginPrompt(TRUE)
        // returns false.
        if (view_rlNoti != null) {
            view_rlNoti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_ activity_ = MainActivity_.this;
                    if (AuthManager.getInstance().isLoggedIn()) {
                        if (!activity_.checkLoginPrompt(Boolean.TRUE)) {
                            Intent intent = new Intent(activity_, ThongBaoActivity_.class);
                            int loaded = ActivityLauncher.LOADED;
                            ActivityLauncher.Starter.startForResult(activity_, intent, -1, null);
                        }
                    } else {
                        activity_.showLoginPrompt();
                    }
                }
            });
        }
        if (view_isNotiMess != null) {
            view_isNotiMess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity_ activity_ = MainActivity_.this;
                    if (AuthManager.getInstance().isLoggedIn()) {
                        if (!activity_.checkLoginPrompt(Boolean.TRUE)) {
                            Intent intent = new Intent(activity_, HomeChatActivity_.class);
                            int loaded = ActivityLauncher.LOADED;
                            ActivityLauncher.Starter.startForResult(activity_, intent, -1, null);
                        }
                    } else {
                        activity_.showLoginPrompt();
                    }
                }
            });
        }
        // onAfterView runs after all fields are bound and all listeners are attached, so the
        // parent sees the full set of views.
        onAfterView();
    }

    // Copies up to eleven extras into fields, and each key is checked on its own. Ten are read as
    // strings, while "lichNhacThuoc" is read as a Serializable and cast to LichNhacThuoc. A key
    // that is absent leaves its field unchanged.
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, for example on a plain launch, every field keeps its current value.
        if (extras_ != null) {
            if (extras_.containsKey("maCSYT")) {
                this.facilityCode = extras_.getString("maCSYT");
            }
            if (extras_.containsKey("maThanhToan")) {
                this.paymentId = extras_.getString("maThanhToan");
            }
            if (extras_.containsKey("loaiChiaSe")) {
                this.shareType = extras_.getString("loaiChiaSe");
            }
            if (extras_.containsKey("loaiTheoDoi")) {
                this.monitorType = extras_.getString("loaiTheoDoi");
            }
            if (extras_.containsKey("chiSoTheoDoi")) {
                this.iotMessageJson = extras_.getString("chiSoTheoDoi");
            }
            if (extras_.containsKey("maDangKyApp")) {
                this.patientCode = extras_.getString("maDangKyApp");
            }
            if (extras_.containsKey("lichNhacThuoc")) {
                this.medicineReminder = (LichNhacThuoc) extras_.getSerializable("lichNhacThuoc");
            }
            if (extras_.containsKey("idChannel")) {
                this.chatChannelId = extras_.getString("idChannel");
            }
            if (extras_.containsKey("tenChucNang")) {
                this.featureName = extras_.getString("tenChucNang");
            }
            if (extras_.containsKey("loaiThongBao")) {
                this.notificationType = extras_.getString("loaiThongBao");
            }
            if (extras_.containsKey("idKetQuaKham")) {
                this.historyId = extras_.getString("idKetQuaKham");
            }
        }
    }
}
