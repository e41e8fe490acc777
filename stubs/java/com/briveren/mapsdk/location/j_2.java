// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.location;

import android.hardware.SensorManager;
import android.view.WindowManager;

/** The compass engine. */
public class j_2 {
    public final WindowManager windowManager;
    public final SensorManager sensorManager;

    public j_2(WindowManager windowManager, SensorManager sensorManager) {
        this.windowManager = windowManager;
        this.sensorManager = sensorManager;
    }
}
