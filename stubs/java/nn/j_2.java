// Stands in for the map SDK's style ids (the map SDK is a map service that can't be had here).
package nn;

import com.briveren.it3.ralvaza.R;

public final class j_2 {
    public static final int maplibre_LocationComponent = R.style.maplibre_LocationComponent;
}
