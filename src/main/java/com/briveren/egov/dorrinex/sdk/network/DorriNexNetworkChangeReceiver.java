/*
 * Broadcast receiver that checks the active network's capabilities whenever a broadcast arrives.
 * It shows a long toast with the no-connection string when none of the checked conditions hold.
 */
package com.briveren.egov.dorrinex.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import app.resource.StringResources;

public class DorriNexNetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        
        boolean connected = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    // Any one of the three transport codes or the capability code counts as
                    // connected; with no active network the capabilities are null and connected
                    // stays false.
                    connected = capabilities.hasTransport(0) || capabilities.hasTransport(1) ||
                            capabilities.hasTransport(3) || capabilities.hasCapability(16);
                }
            }
        }
        if (!connected) {
            Toast.makeText(context, context.getResources().getString(StringResources.dorrinex_str_internet_connection), Toast.LENGTH_LONG).show();
        }
    }

}
