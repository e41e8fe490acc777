/*
 * Calls DorriNexNetworkChangeReceiver.onReceive directly with a CONNECTIVITY_ACTION intent, after
 * setting the active network's transport through Robolectric's shadows, and reads the outcome from
 * ShadowToast. Wi-Fi and cellular leave no toast, while a network with only a Bluetooth transport
 * gets the dorrinex_str_internet_connection message.
 */
package com.briveren.egov.dorrinex.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.resource.StringResources;

/** The SSO SDK's network watcher warns only when no usable network is left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DorriNexNetworkChangeReceiverTest {
    /**
     * Replaces the active network's capabilities with a fresh set holding only the given
     * transport, so each call drops the transport set by the previous one.
     */
    private static void activeNetworkWith(Context context, int transport) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void warnsWithoutAUsableNetworkAndStaysSilentOnWifiOrCellular() {
        Context context = RuntimeEnvironment.getApplication();
        DorriNexNetworkChangeReceiver receiver = new DorriNexNetworkChangeReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        activeNetworkWith(context, NetworkCapabilities.TRANSPORT_WIFI);
        receiver.onReceive(context, change);
        activeNetworkWith(context, NetworkCapabilities.TRANSPORT_CELLULAR);
        receiver.onReceive(context, change);
        // A null latest toast means neither of the two calls above showed one.
        assertNull(ShadowToast.getLatestToast());

        // Bluetooth alone counts as no usable network.
        activeNetworkWith(context, NetworkCapabilities.TRANSPORT_BLUETOOTH);
        receiver.onReceive(context, change);
        assertEquals(context.getString(StringResources.dorrinex_str_internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
