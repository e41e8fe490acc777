/*
 * Looks up the WifiManager system service through the given context's application context.
 */
package app.callbacks3;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiHelper {

    public WifiHelper(Context mcontext) {

        Context mContext = mcontext.getApplicationContext();
        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }
}
