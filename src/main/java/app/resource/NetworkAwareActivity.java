/*
 * Ties a connectivity-change receiver to the activity's visible period. The receiver is created
 * once in onCreate, registered for the CONNECTIVITY_CHANGE action in each onResume, and
 * unregistered in each onPause. Subclasses that override these callbacks must call super to keep
 * registration and unregistration paired.
 */
package app.resource;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.egov.dorrinex.sdk.network.DorriNexNetworkChangeReceiver;

public class NetworkAwareActivity extends AppCompatActivity {
    public DorriNexNetworkChangeReceiver networkReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkReceiver = new DorriNexNetworkChangeReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 24 and later this broadcast reaches only receivers registered at runtime, as
        // here, not ones declared in the manifest.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (networkReceiver != null) {
            try {
                // An onPause without a matching registration throws IllegalArgumentException,
                // because the receiver is already unregistered. The catch absorbs it.
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                // Failures are only printed, so onPause always completes normally.
                e.printStackTrace();
            }
        }
    }
}
