package app.dorrinex.login2;

import android.content.Context;
import android.content.SharedPreferences;

import app.resource.BaseApplication;

/**
 * The SDK's local storage: the application, which keeps the session's token response, and the
 * preferences that keep the login page's saved values.
 */
public final class SessionStore {
    public final BaseApplication account;
    public final SharedPreferences preferences;

    public SessionStore(Context context) {
        this.account = (BaseApplication) context.getApplicationContext();
        this.preferences = context.getApplicationContext().getSharedPreferences("DorriNexSessionWebStore", Context.MODE_PRIVATE);
    }
}
