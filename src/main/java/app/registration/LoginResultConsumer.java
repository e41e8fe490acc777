/*
 * Receives the login response on the main thread and, only while the OTP activity is in the
 * foreground, moves the user from the first registration page to the second.
 */
package app.registration;

import app.dialog2.PrefsManager;
import app.util.function.ThrowingConsumer;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;

public final class LoginResultConsumer implements ThrowingConsumer {
    public final OtpPresenter presenter;
    public final String username;
    public final String extra;
    public final String password;
    public final String deviceCode;
    public final boolean rememberLogin;

    @Override
    public void accept(Object obj) {
        OtpPresenter presenter = this.presenter;
        String password = this.password;
        String deviceCode = this.deviceCode;
        boolean rememberLogin = this.rememberLogin;
        BaseResponse response = (BaseResponse) obj;
        // A reply that arrives after onStop is dropped without touching the preference or any
        // fragment.
        if (SmsOtpActivity.isForeground) {
            PrefsManager.getInstance().put(false, "ncovi_doctor_remember_login");
            ((SmsOtpActivity) presenter.view).showLoading(false);
            SmsOtpActivity presenterView = (SmsOtpActivity) presenter.view;
            // Index 1 is the second page built in initData, and these fields are set before
            // showPage swaps it in, so they are in place when it appears.
            OtpBaseFragment fragment = (OtpBaseFragment) presenterView.fragments.get(1);
            fragment.sessionId = password;
            fragment.phone = deviceCode;
            fragment.fromRegister = rememberLogin;
            // Pre-increment: from pageIndex 0 this shows page 1, the same fragment configured just
            // above.
            presenterView.showPage(++presenterView.pageIndex);
        }
    }

    public LoginResultConsumer(OtpPresenter presenter, String username, String password, String deviceCode, boolean rememberLogin) {
        this.presenter = presenter;
        this.username = username;
        this.extra = null;
        this.password = password;
        this.deviceCode = deviceCode;
        this.rememberLogin = rememberLogin;
    }
}
