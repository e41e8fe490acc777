/*
 * Wraps a target object and an integer kind so that one Runnable class can stand in for five
 * deferred jobs: finishing an analytics load, tearing down a video surface, dropping a map marker,
 * uploading patient images, and touching an EGL renderer. run() casts target to the type its kind
 * expects, so each kind must be paired with its matching target: 0 with AnalyticsCollector, 1 with
 * SurfaceOwner, 2 with DelayedUiTask, 3 with DeclarationPresenter, and any other value with
 * EglRenderer. A mismatch throws ClassCastException. Both fields are final, so every run repeats
 * the same job.
 */
package app.callback2;

import android.graphics.SurfaceTexture;
import android.location.Location;
import android.view.Surface;

import app.location.DelayedUiTask;
import app.location.LocationMapFragment;
import app.patientinfo.DeclarationPresenter;
import com.briveren.mapsdk.camera.CameraPosition;
import com.briveren.mapsdk.geometry.LatLng;
import com.briveren.mapsdk.maps.y_2;
import dispatch.CallbackEvent;
import glview.SurfaceOwner;

import org.webrtc.EglRenderer;

// Runs one of several unrelated tasks, selected by kind.
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AnalyticsCollector analyticsCollector = (AnalyticsCollector) this.target;
                // The event time is built from the collector and registered under a fixed event id
                // before loader.cancel() runs.
                AnalyticsListener.EventTime callback = analyticsCollector.createCallback();
                analyticsCollector.addCallback(callback, 1036, new CallbackEvent(callback, 1));
                analyticsCollector.loader.cancel();
                return;
            case 1:
                SurfaceOwner videoRenderer = (SurfaceOwner) this.target;
                Surface surface = videoRenderer.surface;
                // Listeners are told only when a surface exists, and they are told before it is
                // released, so they are called while it is still valid.
                if (surface != null) {
                    for (SurfaceOwner.SurfaceListener listener : videoRenderer.listeners) {
                        listener.onSurfaceReleased();
                    }
                }
                SurfaceTexture surfaceTexture = videoRenderer.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Nulling both fields after release keeps a second run from releasing the same
                // objects again; with both already null the case does nothing.
                videoRenderer.surfaceTexture = null;
                videoRenderer.surface = null;
                return;
            case 2:
                LocationMapFragment locationMapFragment = ((DelayedUiTask) this.target).fragment;
                y_2 map = locationMapFragment.map;
                // Coordinates fall back to 0.0 when there is no map or no camera target, and a
                // known current location overrides the camera. Example: a camera target of (10,
                // 20) with no location gives (10, 20); a location of (1, 2) gives (1, 2) instead.
                double latitude = 0.0d;
                double longitude;
                if (map != null) {
                    CameraPosition position = map.c();
                    LatLng latLng = position.target;
                    if (latLng != null) {
                        latitude = latLng.c();
                        longitude = position.target.d();
                    } else {
                        longitude = 0.0d;
                    }
                } else {
                    longitude = 0.0d;
                }
                Location currentLocation = locationMapFragment.getCurrentLocation();
                if (currentLocation != null) {
                    latitude = currentLocation.getLatitude();
                    longitude = currentLocation.getLongitude();
                }
                // No marker is added when the search field returns no text object.
                if (locationMapFragment.editSearchLocation.getText() != null) {
                    String query = locationMapFragment.editSearchLocation.getText().toString();
                    locationMapFragment.presenter.addMarker(latitude, longitude, query);
                    return;
                }
                return;
            case 3:
                ((DeclarationPresenter) this.target).uploadPatientImages();
                return;
            default:
                // The renderer draws its pending frame on its own render thread; that step is not
                // public in the library, so only the target type is checked here.
                ((EglRenderer) this.target).getClass();
                return;
        }
    }
}
