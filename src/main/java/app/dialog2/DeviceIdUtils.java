/*
 * Builds a device id by handing the prefix ANDROID_ and the Settings.Secure ANDROID_ID, read
 * through App.instance's content resolver, to TextHelper.addStrings.
 */
package app.dialog2;

import android.provider.Settings;

import app.lottie.TextHelper;

import com.briveren.it3.ralvaza.App;

/**
 * Tao device id tu Android ID + prefix.
 */
public final class DeviceIdUtils {

    public static String getDeviceId() {
        String androidId = Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextHelper.addStrings("ANDROID_", androidId);
    }
}
