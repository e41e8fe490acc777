// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The connectivity receiver shared by every map view: b the context, c the count of users. */
public class b_2 extends BroadcastReceiver {
    public static b_2 e;
    public final Context b;
    public int c;

    public b_2(Context context) { b = context; }

    public static synchronized b_2 a(Context context) {
        if (e == null) e = new b_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return e;
    }

    @Override
    public void onReceive(Context context, Intent intent) { }
}
