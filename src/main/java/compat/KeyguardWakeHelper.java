package compat;

import android.app.Activity;
import android.app.KeyguardManager;

/**
 * Lets an incoming-call screen show over the lock screen: asks the keyguard to step aside.
 */
public final class KeyguardWakeHelper {

    private KeyguardWakeHelper() {
    }

    public static void configure(KeyguardManager keyguardManager, Activity activity) {
        keyguardManager.requestDismissKeyguard(activity, null);
    }
}
