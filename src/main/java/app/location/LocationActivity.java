/*
 * Activity that hosts the location map fragment behind a toolbar with an up button. Each time it
 * starts, it asks the location settings client whether high-accuracy location is available, and
 * the answer goes to a CallbackDispatcher with code 13. A later result with request code 100
 * either launches the fine-and-coarse permission request, whose answer goes to an ActionDispatcher
 * with code 12, or closes the screen if the user declined. Back and up both go to the visible
 * fragment first.
 */
package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.base.BaseActivity;
import app.callbacks3.ActionDispatcher;
import app.dispatch.CallbackDispatcher;
import app.logging.AppLogger;

@SuppressLint("Registered")
public class LocationActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public final String logTag = LocationActivity.class.getSimpleName();
    public Toolbar toolbar;
    public LocationMapFragment currentFragment;

    /**
     * request permission
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    {
        // Registered in the instance initializer so it happens during construction, because the
        // Activity Result API requires launchers to be registered before the activity reaches
        // STARTED.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActionDispatcher(this, 12));
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if getSupportActionBar returns null, so a usable action bar
        // must exist by the time this runs.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onBackPressed() {
        // A visible fragment handles back itself; with no fragment, or a hidden one, the activity
        // closes.
        if (currentFragment != null && currentFragment.isVisible()) {
            currentFragment.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so the settings check repeats each time the screen becomes visible
        // again.
        showDialogPermissions();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * show dialog allow permissions
     */
    private void showDialogPermissions() {
        AppLogger.logger.i("showDialog Permissions ...");
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(LocationActivity.this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        // Only the request is sent here; the outcome is handled by the CallbackDispatcher with
        // code 13.
        task.addOnCompleteListener(new CallbackDispatcher(this, 13));
    }

    //get state device and request permissions
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logger.i("onActivityResult requestCode:%s", requestCode);
        AppLogger.logger.i("onActivityResult resultCode:%s", resultCode);
        // Results with any other request code are only logged.
        if (requestCode == 100) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    AppLogger.logger.i("onActivityResult: GPS Enabled by user");
                    // Location is on, so both permissions are asked for in one request.
                    permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION});
                    break;
                case Activity.RESULT_CANCELED:
                    AppLogger.logger.i("onActivityResult: User rejected GPS request");
                    // With location left off the screen closes; any other result code is ignored.
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
