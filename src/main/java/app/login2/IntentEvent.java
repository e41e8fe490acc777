package app.login2;

import java.io.Serializable;

/**
 * What the caller of the DorriNex SDK asked for, read from the launch extras. It is posted as a
 * sticky event and passed to the login fragment as an argument.
 */
public final class IntentEvent implements Serializable {

    public final boolean getUserInfo;
    public final boolean getIdToken;
    public final boolean getAccessToken;
    public final boolean gotoUserProfile;
    public final boolean getCookieOtp;
    public final boolean logoutSdk;
    public final String clientInfo;
    public final String cookieOtp;
    public final String authenMethod;
    public final String mappingAccount;

    public IntentEvent(boolean getUserInfo, boolean getIdToken, boolean getAccessToken, boolean gotoUserProfile,
                       boolean getCookieOtp, boolean logoutSdk, String clientInfo, String cookieOtp,
                       String authenMethod, String mappingAccount) {
        this.getUserInfo = getUserInfo;
        this.getIdToken = getIdToken;
        this.getAccessToken = getAccessToken;
        this.gotoUserProfile = gotoUserProfile;
        this.getCookieOtp = getCookieOtp;
        this.logoutSdk = logoutSdk;
        this.clientInfo = clientInfo;
        this.cookieOtp = cookieOtp;
        this.authenMethod = authenMethod;
        this.mappingAccount = mappingAccount;
    }
}
