/*
 * Hosts the incoming-call screen and lets it show over the lock screen. onCreate builds the
 * presenter and wakes the device before the base activity is created. initData checks the stored
 * tokens and places an IncomingCallFragment in the container with the caller, room and
 * return-activity name as arguments; that fragment later reads the presenter field directly.
 */
package app.incomingcall;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.call.CallingPerson;

import navigation.FragmentNavigator;

import compat.KeyguardWakeHelper;

import java.io.Serializable;
import java.time.Instant;

import app.data.calls.AuthManager;

import app.dialog2.DialogUtils;

import app.base.BaseActivity;

public class IncomingCallActivity extends BaseActivity implements Serializable, CallView {

    public CallingPerson callingPerson;

    public String previousActivityName;

    public String roomId;

    public CallPresenter presenter;

    @Override
    public final void onResult(CallPresenter presenter) {
        // Called from the CallPresenterImpl constructor, so this assigns the same object that
        // onCreate then stores again.
        this.presenter = (CallPresenter) presenter;
    }

    @Override
    public final void initData() {
        String refreshToken = AuthManager.getInstance().getRefreshToken();
        String token = AuthManager.getInstance().getAccessToken();
        long expToken = AuthManager.getInstance().getTokenExpiry(token);
        long expRefreshToken = AuthManager.getInstance().getTokenExpiry(refreshToken);

        // An expired access token with a valid refresh token triggers an asynchronous refresh;
        // with both expired the user gets a notice whose confirm action logs out. In every case
        // the fragment setup below still runs.
        boolean validAccessToken = !isExpired(expToken);
        if (!validAccessToken) {
            boolean validRefreshToken = !isExpired(expRefreshToken);
            if (validRefreshToken) {
                presenter.refreshAccessToken(refreshToken);
            } else {
                DialogUtils.showNoticeDialog(this,
                        getResources().getString(R.string.thong_bao),
                        "Phiên đăng nhập hết hạn. Vui lòng đăng nhập lại",
                        getResources().getString(R.string.dongy),
                        () -> AuthManager.getInstance().logout(IncomingCallActivity.this));
            }
        }

        // A fragment already in the container, for example after recreation, is reused; only when
        // none exists is a new one built. The argument keys must match those
        // IncomingCallFragment.onCreate reads.
        IncomingCallFragment incomingCallFragment = (IncomingCallFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (incomingCallFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("mPreviousActivityName", previousActivityName);
            bundle.putSerializable("callingPerson", callingPerson);
            bundle.putString("roomId", roomId);
            incomingCallFragment = new IncomingCallFragment();
            incomingCallFragment.setArguments(bundle);
            FragmentNavigator.replace(getSupportFragmentManager(), incomingCallFragment, R.id.container);
        }

    }

    // Expiry is given in epoch seconds
    public static boolean isExpired(long expiry) {
        // Instant is used only from API 26; older devices divide the millisecond clock by 1000,
        // giving the same epoch seconds. An expiry equal to now counts as expired, so expiry 1700
        // at now 1700 returns true, and an expiry of 0 is always expired.
        long now = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Instant.now().getEpochSecond() : (System.currentTimeMillis() / 1000L);
        return expiry <= now;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the presenter is already set while the base activity
        // creates itself.
        presenter = new CallPresenterImpl(this);
        // From API 27 the activity asks to show over the keyguard and turn the screen on; older
        // versions use the matching window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);

            final KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null) {
                KeyguardWakeHelper.configure(keyguardManager, IncomingCallActivity.this);

            }

            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Only when the screen is off does a bright wake lock with ACQUIRE_CAUSES_WAKEUP turn
            // it on; ON_AFTER_RELEASE keeps it lit briefly after the release that follows.
            if (powerManager != null && !powerManager.isInteractive()) {
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "appname::WakeLock");
                wakeLock.acquire(10000L);
                wakeLock.release();
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
