/*
 * Opened from a notification, this screen reads the notification's extras into fields and applies
 * the saved or default language. It then decides from token expiry whether to refresh the session
 * first or go on, in normal or expired mode. scheduleLaunch hands that decision to
 * SetRefreshingRunnable one second later, which may call launchTarget. launchTarget opens the main
 * screen with extras picked by notification type and closes this screen. In-flight requests are
 * held in disposables and cleared on destroy.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.briveren.it3.ralvaza.App;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.Language;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.time.Instant;
import java.util.Locale;
import java.util.Objects;

import app.base.BaseActivity;
import app.callbacks3.ActionDispatcher;
import app.callbacks3.UiCallbackHandler;
import app.data.calls.AuthManager;
import app.dialog2.PrefsManager;
import app.dispatch.ActivityLauncher;

import reactive.ApiSingle;
import reactive.disposable.DisposableBag;
import app.rx.internal.CallbackSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@SuppressLint("Registered")
public class NotificationRedirectActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in initData, so it is null before that; onDestroy checks for this.
     */
    public DisposableBag disposables;

    public String chatChannelId;

    public String chatTitle;

    public LichNhacThuoc medicineReminder;

    public String notificationType;

    public String clinicCode;

    public String shareType;

    public String trackType;

    public String trackIndex;

    public String registrationCode;

    public String paymentCode;

    public String resultId;

    @Override
    public final void initData() {
        this.notificationType = getIntent().getStringExtra("loaiThongBao");
        this.clinicCode = getIntent().getStringExtra("maCSYT");
        this.paymentCode = getIntent().getStringExtra("maThanhToan");
        this.shareType = getIntent().getStringExtra("loaiChiaSe");
        this.trackType = getIntent().getStringExtra("loaiTheoDoi");
        this.trackIndex = getIntent().getStringExtra("chiSoTheoDoi");
        this.registrationCode = getIntent().getStringExtra("maDangKyApp");
        this.resultId = getIntent().getStringExtra("idKetQuaKham");
        Bundle bundleExtra = getIntent().getBundleExtra("bundleKey");
        if (bundleExtra != null) {
            this.medicineReminder = (LichNhacThuoc) bundleExtra.getSerializable("lichNhacThuoc");
        }
        this.chatChannelId = getIntent().getStringExtra("idChannelChat");
        this.chatTitle = getIntent().getStringExtra("titleChat");
        this.disposables = new DisposableBag();
        // The key is used exactly as spelled. When nothing is saved, a language with id 2 and the
        // Vietnamese name and code from string resources becomes the default and is stored.
        Language language = (Language) PrefsManager.getInstance().get(Language.class, "ncovi_doctor_langauge");
        if (language == null) {
            language = Language.builder().mId(2).mName(App.instance.getString(R.string.language_vietnamese))
                    .mCode(App.instance.getString(R.string.language_vietnamese_code)).build();
            PrefsManager.getInstance().put(language, "ncovi_doctor_langauge");
        }
        PrefsManager.getInstance().put(language, "ncovi_doctor_langauge");
        Locale locale = new Locale(language.getMCode());
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Applies the locale to this activity's resources so strings fetched afterwards use the
        // chosen language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Resets the stored "CALLING" flag to false on every entry through this screen.
        PrefsManager.getInstance().put(false, "CALLING");
        String refreshToken = AuthManager.getInstance().getRefreshToken();
        String accessToken = AuthManager.getInstance().getAccessToken();
        long tokenExpiry = AuthManager.getTokenExpiry(accessToken);
        long tokenExpiry2 = AuthManager.getTokenExpiry(refreshToken);
        // The third token is read from preferences with an empty-string default. All three expiry
        // values are compared as epoch seconds in isExpired.
        long tokenExpiry3 = AuthManager.getTokenExpiry((String) PrefsManager.getInstance().getOrDefault("", String.class, "TOKEN_QLHK"));
        // Access token non-empty and expired: refresh only when the refresh token is non-empty and
        // valid and the third token is valid. Inside this branch the access token is non-empty, so
        // the last condition reduces to that. Otherwise, for an empty or valid access token,
        // launch normally unless the third token has expired. Example: a valid access token with
        // an expired third token goes to scheduleLaunch(true).
        if (!Objects.equals(accessToken, "") && isExpired(tokenExpiry)) {
            if (!Objects.equals(refreshToken, "") && !isExpired(tokenExpiry2) && (Objects.equals(accessToken, "") || !isExpired(tokenExpiry3))) {
                // Earlier subscriptions are dropped before the refresh request is started.
                this.disposables.clear();
                ApiSingle single = AuthManager.getInstance().loginWithToken(refreshToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                CallbackSingleObserver observer = new CallbackSingleObserver<>(new UiCallbackHandler(this, 12), new ActionDispatcher(this, 11));
                single.subscribe(observer);
                // Kept in the bag so onDestroy disposes it if the screen closes before the
                // response arrives.
                this.disposables.add(observer);
                return;
            }
        } else if (Objects.equals(accessToken, "") || !isExpired(tokenExpiry3)) {
            scheduleLaunch(false);
            return;
        }
        // Reached when an expired access token cannot be refreshed, or when the access token is
        // valid but the third token has expired.
        scheduleLaunch(true);
    }

    public final void scheduleLaunch(boolean expired) {
        // A Handler built without arguments posts to the current thread's looper. Type 0 makes the
        // runnable continue this activity's launch after 1000 ms, with the expired flag passed
        // along.
        new Handler().postDelayed(new SetRefreshingRunnable(0, this, expired), 1000L);
    }

    @Override
    public final void initViews() {
    }

    @Override
    public void onDestroy() {
        if (this.disposables != null) {
            this.disposables.clear();
        }
        super.onDestroy();
    }

    // True when the given time in epoch seconds is not in the future.
    public static boolean isExpired(long epochSeconds) {
        // Both branches give whole epoch seconds; the API-level check only picks the clock source.
        return epochSeconds <= (Build.VERSION.SDK_INT >= 26 ? Instant.now().getEpochSecond() : System.currentTimeMillis() / 1000L);
    }

    public final void launchTarget() {
        Intent intent;
        // Types are matched as exact strings. A null or unknown type falls through to a plain
        // main-screen intent with no type-specific extras.
        if (this.notificationType != null && this.notificationType.equals("THANHTOAN_HIS")) {
            intent = new Intent(this, MainActivity_.class);
            intent.putExtra("maThanhToan", this.paymentCode);
            intent.putExtra("maCSYT", this.clinicCode);
        } else {
            if (this.notificationType != null && this.notificationType.equals("CHIA_SE_HSSK")) {
                intent = new Intent(this, MainActivity_.class);
                intent.putExtra("loaiChiaSe", this.shareType);
            } else {
                if (this.notificationType != null && this.notificationType.equals("THEO_DOI_IOT")) {
                    intent = new Intent(this, MainActivity_.class);
                    intent.putExtra("loaiTheoDoi", this.trackType);
                    intent.putExtra("chiSoTheoDoi", this.trackIndex);
                } else {
                    // Both IOT sharing types share one branch that passes only the type itself.
                    if (this.notificationType == null || (!this.notificationType.equals("IOT_CHIASE") && !this.notificationType.equals("IOT_CHIASE_VUOT_NGUONG"))) {
                        if (this.notificationType == null || !this.notificationType.equals("KETQUA")) {
                            intent = new Intent(this, MainActivity_.class);
                        } else {
                            intent = new Intent(this, MainActivity_.class);
                            intent.putExtra("loaiThongBao", this.notificationType);
                            intent.putExtra("idKetQuaKham", this.resultId);
                        }
                    } else {
                        intent = new Intent(this, MainActivity_.class);
                        intent.putExtra("loaiThongBao", this.notificationType);
                    }
                }
            }
        }
        // The chat channel and the appointment go on under the names the main screen reads.
        intent.putExtra("idChannel", this.chatChannelId);
        intent.putExtra("tenChucNang", this.chatTitle);
        intent.putExtra("maDangKyApp", this.registrationCode);
        ActivityLauncher.Starter.startActivityForResult(this, intent, -1, null);
        // Finishing right after the start takes this redirect screen out of the back stack.
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 10002 that finishes with RESULT_OK and returned data;
        // anything else is ignored.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 10002) {
            Intent intent = new Intent(this, MainActivity_.class);
            // Clearing the task makes the new main screen the only activity in it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityLauncher.Starter.startActivityForResult(this, intent, -1, null);
            // The transition is overridden after the start and before finish so it applies to this
            // switch.
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            finish();
        }
    }
}
