/*
 * Runs when GalbeMexFragment's location settings check succeeds, and moves straight on to
 * requesting fine and coarse location permissions.
 */
package app.galbemex;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSettingsSuccessListener implements OnSuccessListener {

    public final GalbeMexFragment fragment;

    @Override
    public final void onSuccess(Object result) {
        // The settings response itself is not read; success alone triggers the request.
        LocationSettingsResponse response = (LocationSettingsResponse) result;
        GalbeMexFragment f = this.fragment;
        f.permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
    }

    public LocationSettingsSuccessListener(GalbeMexFragment fragment) {
        this.fragment = fragment;
    }
}
