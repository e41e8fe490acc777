// Stands in for the map SDK's entry point (a map service that can't be had here): it keeps the
// context, the key and the tile provider that the app starts it with, and draws no maps.
package com.briveren.mapsdk;

import android.content.Context;

import maps.MapProvider;

public final class VNPTMap {
    private static VNPTMap instance;

    public final Context context;
    public final String apiKey;
    public final MapProvider provider;

    private VNPTMap(Context context, String apiKey, MapProvider provider) {
        this.context = context;
        this.apiKey = apiKey;
        this.provider = provider;
    }

    public static synchronized VNPTMap getInstance(Context context, String apiKey, MapProvider provider) {
        if (instance == null) {
            instance = new VNPTMap(context.getApplicationContext() != null ? context.getApplicationContext() : context, apiKey, provider);
        }
        return instance;
    }
}
