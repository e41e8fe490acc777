// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.maps;

import android.app.Dialog;

/** The attribution control; m is its dialog while shown. */
public class b_2 {
    public Dialog m;
}
