/*
 * Calls the login screen makes on its presenter: prompts, login and statistics calls, device
 * registration, token and link results, and dispose.
 */
package app.login;

import com.briveren.it3.ralvaza.data.model.account.AccountQLHK;
import com.briveren.it3.ralvaza.data.model.call.DeviceInfo;

import app.base.Startable;

public interface LoginView extends Startable {
    public void showFingerprintPrompt();
    void onTokenReceived(String accessToken, String idToken);
    void dangNhapQLHK(AccountQLHK account);
    void statisticLogin();
    void registerDevice(DeviceInfo deviceInfo);
    void onAccountLinked (String fullName, String accountNo);

    void dispose();
}
