// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.storage;

import android.content.Context;

/** The tile cache; activate/deactivate count its users. */
public class FileSource {
    private static FileSource instance;
    public int users;

    public static synchronized FileSource b(Context context) {
        if (instance == null) instance = new FileSource();
        return instance;
    }

    public void activate() { users++; }
    public void deactivate() { if (users > 0) users--; }
}
