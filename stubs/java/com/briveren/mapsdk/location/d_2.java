// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.location;

import android.content.Context;

/** The location layer bitmap provider. */
public class d_2 {
    public final Context context;

    public d_2(Context context, int unused) { this.context = context; }
}
