/*
 * Activity that checks device location settings each time it starts and, once location is on,
 * requests location permissions. onStart sends a high-accuracy settings check whose completion
 * goes to a CallbackDispatcher; results for request code 100 arrive in onActivityResult, where a
 * refusal finishes the activity and approval launches the permission request registered in the
 * constructor. Back presses go to the first visible fragment that handles them.
 */
package app.galbemex;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import app.base.BaseActivity;
import app.callbacks3.ActionDispatcher2;
import app.callbacks3.CallbackDispatcher;

import logging.AppLogger;

import androidx.activity.result.contract.ActivityResultContracts;

@SuppressLint("NonConstantResourceId")
public class GpsSettingsActivity extends BaseActivity {

    public static final int DEFAULT_RESULT = 0;

    /**
     * Registered at construction, as AndroidX requires before the activity is created; results go
     * to an ActionDispatcher2.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    public GpsSettingsActivity() {
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActionDispatcher2(this, 22));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.LogChannel logger = AppLogger.logger;
        Object[] requestArgs = new Object[]{requestCode};
        logger.info("onActivityResult requestCode:%s", requestArgs);
        logger.info("onActivityResult resultCode:%s", new Object[]{resultCode});
        // Only request code 100 acts; other request codes and result codes are just logged.
        switch (requestCode) {
            case 100: {
                switch (resultCode) {
                    case 0:
                        logger.info("onActivityResult: User rejected GPS request");
                        // RESULT_CANCELED (0) means the user declined turning on location, and the
                        // screen closes.
                        this.finish();
                        break;
                    case -1:
                        logger.info("onActivityResult: GPS Enabled by user");
                        // RESULT_OK (-1): location is now on, so fine and coarse location
                        // permissions are requested.
                        this.permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                        return;
                    default:
                        break;
                }
            }
            default:
                break;
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        AppLogger.logger.info("showDialog Permissions ...", new Object[0]);
        // Runs on every onStart, so returning to the activity repeats the settings check.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = (new LocationSettingsRequest.Builder()).addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        client.checkLocationSettings(builder.build()).addOnCompleteListener(new CallbackDispatcher(this, 15));
    }


    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onBackPressed() {
        // With no fragments the activity finishes; with fragments but none that is visible and
        // handles back, the press is consumed and nothing happens.
        if (this.getSupportFragmentManager().getFragments().size() == 0) {
            this.finish();
        } else {
            // only the first visible fragment that handles back presses gets the event
            for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseActivity.BackPressedListener && fragment.isVisible()) {
                    ((BaseActivity.BackPressedListener) fragment).onBackPressed();
                    break;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


}
