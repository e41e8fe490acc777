/*
 * Map click handler that hides the soft keyboard on every click and returns false for each one.
 */
package app.location;

import com.briveren.mapsdk.geometry.LatLng;
import com.briveren.mapsdk.maps.y_2;

import app.util.KeyboardHelper;

public final class MapClickListener implements y_2.k_2 {
    public final LocationMapFragment fragment;

    public MapClickListener(LocationMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(LatLng latLng) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());
        return false;
    }
}
