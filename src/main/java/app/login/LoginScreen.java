/*
 * Drives the login fragment. On view ready it refills remembered credentials and switches to the
 * biometric layout when that flag is stored. The LoginView presenter arrives through onResult.
 * attemptAutoLogin stores credentials, then either goes to the main screen while the saved JWT is
 * unexpired or asks the presenter to log in. Network errors, activity results and biometric
 * callbacks end in dialogs, toasts or runnables posted to the UI thread. onResult must run before
 * attemptAutoLogin, onActivityResult case 7 and onDestroy, because these call the presenter
 * directly.
 */
package app.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.auth0.android.jwt.JWT;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.AccountQLHK;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;

import retrofit2.HttpException;
import retrofit2.Response;

import app.actions.ConfirmAction;
import app.base.BaseFragment;
import app.callbacks3.ActionDispatcher;
import app.callbacks3.ActionHandler;
import app.callbacks3.MultiCallback;
import app.callbacks3.TaskDispatcher3;
import app.callbacks3.UiCallbackHandler;
import app.data.calls.AccountManager;
import app.data.calls.AuthManager;
import app.dialog2.DialogUtils;
import app.dialog2.FormatUtils;
import app.dialog2.PrefsManager;
import app.drm.ActionRunnable;
import app.ui.UiRefreshRunnable;
import app.ui2.BiometricHelper;

@SuppressLint("NonConstantResourceId")
public class LoginScreen extends BaseFragment implements LoginPresenterContract, BiometricHelper.BiometricCallback {
    public boolean isPending = false;
    /**
     * Selects which result extra onActivityResult reads for request code 1. At its initial -1 no
     * case matches, so such a result is ignored.
     */
    public int pendingRequestCode = -1;
    public static final int REQUEST_NONE = 0;
    public static final int SCREEN_STATE = 0;
    public static final int DEFAULT_CODE = 0;

    /**
     * Set only by onResult. onViewReady checks it for null; the other callers use it directly.
     */
    public LoginView presenter;
    public MaterialEditText accountInput;
    public MaterialEditText passwordInput;
    public Button loginButton;
    public CheckBox rememberCheckBox;
    public LinearLayout loadingLayout;
    public ImageView logoImage;
    public ImageView bannerImage;

    public ImageView fingerprintIcon;
    public TextView biometricPromptText;
    public TextView userNameText;
    public TextView registerText;

    public LinearLayout normalLoginLayout;
    public LinearLayout biometricLoginLayout;
    public boolean showPassword;

    /********************************************************************************
     *   Lifecycle
     ********************************************************************************/

    @Override
    @SuppressLint("SetTextI18n")
    public final void onViewReady() {
        getString(R.string.app_name);


        // Check for remembered credentials
        boolean isRemember = (boolean) PrefsManager.getInstance().get(Boolean.class, "ncovi_doctor_remember_login");
        // With the remember flag set, the checkbox is ticked and both inputs are filled from the
        // stored account and password. The user can then log in without typing.
        if (isRemember) {
            rememberCheckBox.setChecked(true);
            accountInput.setText((String) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_account"));
            passwordInput.setText((String) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_password"));
        }

        // A session still reported as working triggers the presenter's fingerprint prompt. If no
        // presenter has arrived yet, the prompt is skipped.
        if (AuthManager.getInstance().isStillWorkingSession()) {
            if (presenter != null) {
                presenter.showFingerprintPrompt();
            }
        }

        // Check and show biometric-login-ui if applicable.
        boolean isSinhTrac = (boolean) PrefsManager.getInstance().getOrDefault(false, Boolean.class, "ncovi_doctor_sinh_trac_hoc");
        String userName = (String) PrefsManager.getInstance().getOrDefault("", String.class, "ncovi_doctor_user_name");
        // With the biometric flag on, the password form and prompt text are hidden. Only the
        // fingerprint icon and the stored user name are shown.
        if (isSinhTrac) {
            biometricPromptText.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.VISIBLE);
            normalLoginLayout.setVisibility(View.GONE);
            biometricLoginLayout.setVisibility(View.VISIBLE);
            userNameText.setText(userName);
        }
    }

    /********************************************************************************
     *   LoginPresenterContract
     ********************************************************************************/

    @Override
    public final void onResult(LoginView result) {
        // Stores the presenter that the login, token and dispose calls below go through.
        this.presenter = (LoginView) result;
    }

    @Override
    public final void onAvailable() {
    }

    @Override
    public final void onUnavailable(String reason) {
    }




    /**
     * Finishes a login. The typed account and password are copied into the biometric keys only
     * while those keys are empty, so later biometric logins keep reusing the first credentials
     * saved. The remember choice is then applied and a login statistic recorded. Finally it either
     * jumps to the main screen or starts a login call.
     */
    public final void attemptAutoLogin() {
        String rememberAccount = (String) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_account_sinh_trac");
        String rememberPassword = (String) PrefsManager.getInstance().get(String.class, "ncovi_doctor_remember_password_sinh_trac");
        if (rememberAccount.isEmpty()) {
            PrefsManager.getInstance().put(accountInput.getEditableText().toString(), "ncovi_doctor_remember_account_sinh_trac");
        }
        if (rememberPassword.isEmpty()) {
            PrefsManager.getInstance().put(passwordInput.getEditableText().toString(), "ncovi_doctor_remember_password_sinh_trac");
        }

        boolean isSinhTrac = (boolean) PrefsManager.getInstance().getOrDefault(false, Boolean.class, "ncovi_doctor_sinh_trac_hoc");
        if(isSinhTrac){
            // The success toast depends only on the biometric flag and is shown before the token
            // check. It can appear even when a login call still follows.
            Toast.makeText(this.context,"Đăng nhập sinh trắc học thành công",Toast.LENGTH_LONG).show();
        }
        // An unticked box removes all three remember keys, so onViewReady no longer refills the
        // inputs on the next launch.
        if (rememberCheckBox.isChecked()) {
            AccountManager.getInstance().saveCredentials(accountInput.getEditableText().toString(), passwordInput.getEditableText().toString());
        }
        else {
            AccountManager.getInstance();
            PrefsManager.getInstance().remove("ncovi_doctor_remember_login");
            PrefsManager.getInstance().remove("ncovi_doctor_remember_account");
            PrefsManager.getInstance().remove("ncovi_doctor_remember_password");
        }

        presenter.statisticLogin();

        String token = (String) PrefsManager.getInstance().getOrDefault("", String.class, "TOKEN_QLHK");
        // A missing or empty TOKEN_QLHK takes the branch that shows the loader and starts a fresh
        // login call.
        boolean missingToken = FormatUtils.isNullOrEmpty(token);
        AccountQLHK accountQLHK;

        // Try to log in
        if (missingToken) {
            accountQLHK = new AccountQLHK("demo.account", "CHANGE_ME");
            showLoader2(loadingLayout, "đăng nhập...");
        }
        else {
            // expiresAt is the JWT exp claim in epoch seconds. For example, exp 1000 and now 1000
            // satisfy expiresAt <= now, so a token expiring this very second counts as expired.
            long expiresAt = !TextUtils.isEmpty(token) ? new JWT(token).getExpiresAt().getTime() / 1000L : 0L;
            // Instant needs API 26. Older devices get the same seconds by integer division, so
            // 1500 ms gives 1.
            long now = Build.VERSION.SDK_INT >= 26 ? Instant.now().getEpochSecond() : System.currentTimeMillis() / 1000L;
            if (expiresAt <= now) {
                showLoader2(loadingLayout, "đăng nhập...");
                accountQLHK = new AccountQLHK("demo.account", "CHANGE_ME");
            }
            else {
                // Token still valid -> jump to Main
                navigateToMain();
                // Returning here skips dangNhapQLHK, because navigateToMain has already started
                // the main screen.
                return;
            }
        }
        // The missing-token path and the expired-token path both reach here with the same fixed
        // account object.
        presenter.dangNhapQLHK(accountQLHK);
    }

    /**
     * The DorriNex account is linked and saved: finish the login as the password login does.
     */
    public final void onDorriNexLinked() {
        attemptAutoLogin();
    }

    /**
     * When checkLogin reports false, an instance ID is requested from Firebase and its completion
     * goes to an ActionHandler with code 16. The navigation below does not wait for that request.
     */
    public final void navigateToMain() {
        if (!checkLogin()) {
            FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getInstanceId()
                    .addOnCompleteListener(new ActionHandler(this, 16));
        }
        Date date = new Date();
        // The pattern has no Locale argument, so the default locale is used. The result is text in
        // day/month/year order with a 24-hour time.
        String currentDateTimeString = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
        PrefsManager.getInstance().put(currentDateTimeString, "ncovi_doctor_date_last_login");
        PrefsManager.getInstance().put(true, "AUTO_SCAN_DEVICE_IOT");
        AuthManager.getInstance().setAuthOtpCode(true);
        AuthManager.getInstance().getToken();

        Intent intent = new Intent(context, MainActivity_.class);
        // NEW_TASK together with CLEAR_TASK empties the existing task. Back from the main screen
        // therefore cannot return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // From an Activity the start goes through ActivityCompat with request code -1, which asks
        // for no result. Other contexts use startActivity, which relies on the NEW_TASK flag set
        // above.
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
        } else {
            context.startActivity(intent, null);
        }
        activity.finish();
    }


    /********************************************************************************
     *   Functionality
     ********************************************************************************/

    public final void onNetworkError(Constants.NetworkError netError, Throwable throwable) {
        // The loader state is set for every error before any branch, including the early return
        // below.
        setLoaderState2(2, loadingLayout);
        boolean isSinhTrac = (boolean) PrefsManager.getInstance().getOrDefault(false, Boolean.class, "ncovi_doctor_sinh_trac_hoc");
        if(isSinhTrac){
            // The branches below read netError's value and the context, so this path returns when
            // either is null.
            if(netError == null || context == null) return;
            if(netError == Constants.NetworkError.SESSION_EXPIRED){
                DialogUtils.showNoticeDialog(context,getResources().getString(R.string.thong_bao),netError.getValue(),getResources().getString(R.string.dongy),
                        new ActionHandler(this, 15));
            }
            else if(netError == Constants.NetworkError.OTHER){
                // This compares against one fixed message text. Only OTHER carrying exactly that
                // value gets the network-error dialog with callback code 18.
                if(netError.getValue().equals("Unauthorized/Không có quyền truy cập")){
                    DialogUtils.showNetworkErrorDialog(this.context, netError.getValue(), new UiCallbackHandler(this,18));

                }
                else{
                    // An HttpException shows the biometric-failure notice only for a 400 or 401
                    // reply. Other status codes and a null response show nothing.
                    if(throwable instanceof HttpException){
                        Response<?> response = ((HttpException)throwable).response();
                        if(response!=null&&(response.code()==401||response.code()==400)) {
                            DialogUtils.showNoticeDialog(this.context,this.context.getResources().getString(R.string.thong_bao),"Đăng nhập sinh trắc học thất bại",this.context.getResources().getString(R.string.dongy),
                                    new ActionDispatcher(this,17));
                        }
                    }
                    else{
                        Toast.makeText(this.context,netError.getValue(),Toast.LENGTH_LONG).show();
                    }
                }
            }
            else{
                // Every error kind other than SESSION_EXPIRED and OTHER gets the network-error
                // dialog with a ConfirmAction of code 18.
                DialogUtils.showNetworkErrorDialog(context, netError.getValue(), new ConfirmAction(18));
            }
        }
        else {
            // Without the biometric flag, the error goes to the shared handler with false and none
            // of the biometric dialogs appear.
            handleNetworkError2(netError, false);
        }
    }

    /********************************************************************************
     *   Delegate.
     ********************************************************************************/

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns before any request code is examined, so neither block below
        // runs.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 10001:
                // The user goes on to the main screen unless the returned data sets
                // ACTIVITY_ACTION_CLOSE to true. An absent extra defaults to false. A result with
                // no data does nothing.
                if (data != null) {
                    boolean isClose = data.getBooleanExtra("ACTIVITY_ACTION_CLOSE", false);
                    if (!isClose) {
                        navigateToMain();
                    }
                }
                break;
        }
        // Request code 1 is routed by pendingRequestCode. Cases 2, 3 and 4 return early when data
        // is null; each case toasts or forwards one extra.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String result;
            switch (pendingRequestCode) {
                case 2:
                    if (data == null) {
                        return;
                    }
                    result = data.getStringExtra("GET_ID_TOKEN_RESULT");
                    Toast.makeText(context, "Result: " + result, Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    if (data == null) {
                        return;
                    }
                    result = data.getStringExtra("GET_USER_INFO_RESULT");
                    Toast.makeText(context, "Result: " + result, Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    if (data == null) {
                        return;
                    }
                    result = data.getStringExtra("GET_MAPPING_ACCOUNT_RESULT");
                    Toast.makeText(context, "Result: " + result, Toast.LENGTH_LONG).show();
                    break;
                case 7:
                    String accessToken = data.getStringExtra("GET_ACCESS_TOKEN_RESULT");
                    String idToken = data.getStringExtra("GET_ID_TOKEN_RESULT");
                    // Both tokens go to the presenter, so onResult must have run before this
                    // result arrives.
                    presenter.onTokenReceived(accessToken, idToken);
                    break;
                case 6:
                    result = data.getStringExtra("LOGOUT_SDK_RESULT");
                    Toast.makeText(context, "Result: " + result, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }


    /********************************************************************************
     *   Functionality
     ********************************************************************************/

    @Override
    public final void onDestroy() {
        // Releases the presenter before the fragment's own teardown runs.
        presenter.dispose();
        super.onDestroy();
    }

    @Override public final void onSucceeded () {
        // onSucceeded, onLockedOut and onFailed each do nothing once the fragment has no activity.
        // Otherwise each posts its UI work to the UI thread.
        if (getActivity()==null) {
            return;
        }
        getActivity().runOnUiThread(new UiRefreshRunnable(this, 2));
    }

    @Override public final void onEnrollmentChanged () {
        // Changed device enrollment shows a notice that cannot be cancelled. Its confirm goes to a
        // TaskDispatcher3 with code 17.
        DialogUtils.showNoticeDialogNonCancelable(
                context,
                this.getResources().getString(R.string.thong_bao),
                "Cài đặt sinh trắc học trên thiết bị có thay đổi, vui lòng cài đặt lại",
                this.getResources().getString(R.string.dongy),
                new TaskDispatcher3(this,17));
    }

    @Override public final void onLockedOut () {
        if (getActivity()==null) {
            return;
        }

        // After a lock-out, a new BiometricHelper is built for this fragment and
        // authenticate(false) is started again.
        getActivity().runOnUiThread(() -> new BiometricHelper(activity, this).authenticate(false));
    }

    @Override
    public final void onFailed (String message) {
        if (getActivity()==null){
            return;
        }
        // The failure message is passed into the runnable together with code 2.
        getActivity().runOnUiThread(new ActionRunnable(2, this, message));
    }
}
