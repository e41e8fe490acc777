/*
 * Success handler for a last-known-location request on GalbeMexFragment: a cached location is
 * stored and hospitals load at once, otherwise live updates start on the main looper.
 */
package app.galbemex;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LastLocationSuccessListener implements OnSuccessListener {

    public final GalbeMexFragment fragment;

    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        if (location != null) {
            this.fragment.lastLocation = location;
            this.fragment.loadHospitals();
        } else {
            // no cached location yet, ask for a fresh update
            GalbeMexFragment f = this.fragment;
            // The fragment's location callback removes these updates after its first result.
            f.locationClient.requestLocationUpdates(f.locationRequest, f.locationCallback, Looper.getMainLooper());
        }
    }

    public LastLocationSuccessListener(GalbeMexFragment fragment) {
        this.fragment = fragment;
    }
}
