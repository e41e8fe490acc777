/*
 * Runs the web login flow. It turns the caller's intent extras into an IntentEvent, posts it as a
 * sticky EventBus event and passes it to a DorriNexLoginWebFragment as an argument. The fragment
 * reports back through the LoginWebListener callbacks. Each outcome either sets a result holding
 * the requested tokens or user info, or opens the next screen with FLAG_ACTIVITY_FORWARD_RESULT,
 * and then this activity finishes. Cookies are cleared for relogin, OTP-cookie and logout
 * requests, and the config is recovered from the fragment's arguments after recreation.
 */
package com.briveren.egov.dorrinex.sdk.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briveren.egov.dorrinex.sdk.account.DorriNexAccountActivity;
import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;
import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser.DorriNexNewUsernameActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchActivity;

import app.login2.IntentEvent;
import app.resource.IdResources;
import app.resource.LayoutIds;
import app.resource.NetworkAwareActivity;

import org.greenrobot.eventbus.EventBus;

public class DorriNexLoginWebActivity extends NetworkAwareActivity implements DorriNexLoginWebFragment.LoginWebListener {
    @BindView(IdResources.progressBarHolder)
    public FrameLayout progressBarHolder;
    /**
     * Null until onCreate sets it; on recreation it is read back from the fragment's arguments
     * rather than from the intent.
     */
    public IntentEvent configEvenBus;

    @Override
    public final void showProgress() {
        // progressBarHolder is bound only at the end of onCreate, so callbacks that arrive before
        // then must tolerate null.
        if (this.progressBarHolder != null) {
            this.progressBarHolder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageReady() {
        if (this.progressBarHolder != null) {
            this.progressBarHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showLoginForm() {
        // logout always clears cookies, but it finishes with a result only when the request asked
        // for an SDK logout.
        logout();
    }

    @Override
    public final void onLoginComplete() {
        onPageReady();
        // The linking screen opens only for a non-empty mappingAccount; in every case this
        // activity finishes.
        if (this.configEvenBus != null && this.configEvenBus.mappingAccount != null && !this.configEvenBus.mappingAccount.isEmpty()) {
            Intent intent = new Intent(this, DorriNexAccountLinkActivity.class);
            intent.putExtra("GOTO_MAPPING_ACCOUNT", this.configEvenBus.mappingAccount);
            // With FLAG_ACTIVITY_FORWARD_RESULT the started screen takes over this
            // activity's result target, so its result reaches the original caller.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final void onTokenReceived(DorriNexTokenResponse dorriNexTokenResponse, String userInfo) {
        onPageReady();
        Intent intent = new Intent();
        // Only the items the caller asked for are added. A null token response yields empty
        // strings for both tokens, and userInfo is passed as given.
        if (this.configEvenBus != null && this.configEvenBus.getUserInfo) {
            intent.putExtra("GET_USER_INFO_RESULT", userInfo);
        }
        if (this.configEvenBus != null && this.configEvenBus.getIdToken) {
            intent.putExtra("GET_ID_TOKEN_RESULT", dorriNexTokenResponse != null ? dorriNexTokenResponse.idToken : "");
        }
        if (this.configEvenBus != null && this.configEvenBus.getAccessToken) {
            intent.putExtra("GET_ACCESS_TOKEN_RESULT", dorriNexTokenResponse != null ? dorriNexTokenResponse.accessToken : "");
        }
        setResult(RESULT_OK, intent);
        // Clears the sticky IntentEvent posted in onCreate, so a later subscriber does not pick up
        // this finished request.
        EventBus.getDefault().removeAllStickyEvents();
        finish();
    }

    @Override
    public final void onRetryRequested() {
        onPageReady();
        // A null or empty authenMethod opens nothing and just finishes. A known value picks a
        // screen; for example, "touchid" opens DorriNexBiometricTouchActivity. Any other value
        // opens DorriNexAuthenticationActivity and returns early, since that branch has already
        // finished.
        if (this.configEvenBus != null && this.configEvenBus.authenMethod != null && !this.configEvenBus.authenMethod.isEmpty()) {
            Class cls;
            Intent intent;
            switch (this.configEvenBus.authenMethod) {
                case "password":
                    cls = DorriNexNewPasswordActivity.class;
                    break;
                case "touchid":
                    cls = DorriNexBiometricTouchActivity.class;
                    break;
                case "username":
                    cls = DorriNexNewUsernameActivity.class;
                    break;
                default:
                    intent = new Intent(this, DorriNexAuthenticationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();
                    return;
            }
            intent = new Intent(this, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final void onAuthCodeReceived(String authCode) {
        onPageReady();
        Intent intent = new Intent(this, DorriNexAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        Bundle bundle = new Bundle();
        // The authorization code goes into the extras under "code_id_login". The account screen is
        // started with forwarded results, so it answers the original caller.
        bundle.putString("code_id_login", authCode);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    public final void logout() {
        CookieSyncManager.createInstance(this);
        CookieManager instance = CookieManager.getInstance();
        // removeAllCookies with a null callback gives no notice when it completes. Session cookies
        // are removed next, and flush writes the cookie store to storage.
        instance.removeAllCookies(null);
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().flush();
        // Without logoutSdk the activity stays open after the cookies are cleared, as when
        // showLoginForm or a relogin in onCreate calls this.
        if (configEvenBus != null && configEvenBus.logoutSdk) {
            onPageReady();
            Intent intent = new Intent();
            intent.putExtra("LOGOUT_SDK_RESULT", "LOGOUT_SUCCES");
            setResult(RESULT_OK, intent);
            EventBus.getDefault().removeAllStickyEvents();
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.dorrinex_activity_login_web);
        // Intent extras are read only on first creation; a restored activity takes its config from
        // the fragment's arguments instead.
        if (bundle == null) {
            Bundle extras = getIntent().getExtras();
            FragmentManager supportFragmentManager;
            FragmentTransaction transaction;
            if (extras != null) {
                boolean relogin = extras.getBoolean("RELOGIN", false);
                boolean getUserInfo = extras.getBoolean("GET_USER_INFO", false);
                boolean getIdToken = extras.getBoolean("GET_ID_TOKEN", false);
                boolean getCookieOtp = extras.getBoolean("GET_COOKIE_OTP", false);
                boolean logoutSdk = extras.getBoolean("LOGOUT_SDK", false);
                boolean gotoUserProfile = extras.getBoolean("GOTO_SDK_USER_PROFILE", false);
                boolean getAccessToken = extras.getBoolean("GET_ACCESS_TOKEN", false);
                String clientInfo = extras.getString("CLIENT_INFO", "");
                String authenMethod = extras.getString("GOTO_AUTHEN_METHOD", "");
                String mappingAccount = extras.getString("GOTO_MAPPING_ACCOUNT", "");
                String cookieOtp = extras.getString("COOKIE_OTP", "");
                // Missing boolean extras default to false and missing strings to empty, so an
                // absent key means that item is not requested.
                this.configEvenBus = new IntentEvent(getUserInfo, getIdToken, getAccessToken, gotoUserProfile, getCookieOtp, logoutSdk, clientInfo, cookieOtp, authenMethod, mappingAccount);
                EventBus instanceIfCreated = EventBus.getDefault();
                IntentEvent intentEvent = this.configEvenBus;
                // The event is kept as a sticky event, so a subscriber that registers later can
                // still read it. Every path that returns a result clears sticky events.
                instanceIfCreated.postSticky(intentEvent);
                // A plain login keeps existing cookies and accepts new ones, while relogin, a
                // supplied OTP cookie or an SDK logout clears them first. When logoutSdk is set,
                // logout finishes the activity, but onCreate carries on and still commits the
                // fragment below.
                if (!relogin && (cookieOtp == null || cookieOtp.isEmpty()) && !logoutSdk) {
                    CookieSyncManager.createInstance(this);
                    CookieManager.getInstance().setAcceptCookie(true);
                } else {
                    logout();
                }
                supportFragmentManager = getSupportFragmentManager();
                transaction = supportFragmentManager.beginTransaction();
            } else {
                CookieSyncManager.createInstance(this);
                // With no extras, only gotoUserProfile, the fourth flag, is true, and every string
                // is empty.
                this.configEvenBus = new IntentEvent(false, false, false, true, false, false, "", "", "", "");
                CookieManager.getInstance().setAcceptCookie(true);
                supportFragmentManager = getSupportFragmentManager();
                transaction = supportFragmentManager.beginTransaction();
            }
            Bundle arguments = new Bundle();
            // The config is stored as a Serializable argument, so it survives recreation and can
            // be read back in the else branch.
            arguments.putSerializable("OBJECT_CONFIG_SP", this.configEvenBus);
            Fragment dorriNexLoginWebFragment = new DorriNexLoginWebFragment();
            dorriNexLoginWebFragment.setArguments(arguments);
            transaction.replace(IdResources.fragment_login_web, dorriNexLoginWebFragment, null);
            transaction.commit();
        } else {
            Fragment restoredFragment = getSupportFragmentManager().findFragmentById(IdResources.fragment_login_web);
            if (restoredFragment != null && restoredFragment.getArguments() != null) {
                this.configEvenBus = (IntentEvent) restoredFragment.getArguments().getSerializable("OBJECT_CONFIG_SP");
            }
        }
        // Binding runs after both branches, so progressBarHolder is set whether or not the
        // activity was restored.
        ButterKnife.bind(this, getWindow().getDecorView());
    }
}
