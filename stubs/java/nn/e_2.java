// Stands in for the map SDK's dimension ids (the map SDK is a map service that can't be had here).
package nn;

import com.briveren.it3.ralvaza.R;

public final class e_2 {
    public static final int maplibre_locationComponentTrackingInitialMoveThreshold = R.dimen.maplibre_locationComponentTrackingInitialMoveThreshold;
    public static final int maplibre_locationComponentTrackingMultiFingerMoveThreshold = R.dimen.maplibre_locationComponentTrackingMultiFingerMoveThreshold;
}
