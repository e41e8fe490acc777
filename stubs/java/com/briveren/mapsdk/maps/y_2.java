// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.maps;

import com.briveren.mapsdk.annotations.BaseMarkerOptions;
import com.briveren.mapsdk.annotations.Marker;
import com.briveren.mapsdk.camera.CameraPosition;
import com.briveren.mapsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map: b ui settings, d camera transform, f the view holder, j the location component, k the
 * location listener holder, m debug mode. Markers are kept in a list.
 */
public class y_2 {
    public final x_2 b = new x_2();
    public final v_2 d = new v_2();
    public final Object f;
    public final com.briveren.mapsdk.location.i_2 j;
    public final ListenerHolder k = new ListenerHolder();
    public final Object c = new Object();
    public boolean m;
    public u_2 style;
    private final ArrayList<Marker> markers = new ArrayList<>();

    public y_2(MapView view) {
        f = new MapView.c_2(view);
        j = new com.briveren.mapsdk.location.i_2(this);
    }

    /** Adds one marker per option. */
    public List<Marker> b(List<? extends BaseMarkerOptions> options) {
        List<Marker> added = new ArrayList<>();
        for (BaseMarkerOptions option : options) added.add(new Marker(option));
        markers.addAll(added);
        return added;
    }

    /** Adds one marker. */
    public Marker addMarker(BaseMarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes a marker. */
    public void removeMarker(Marker marker) { k(marker); }

    /** The markers on the map. */
    public List<Marker> d() { return markers; }

    /** Removes a marker. */
    public void k(Marker marker) { markers.remove(marker); }

    /** The camera position. */
    public CameraPosition c() { return d.d(); }

    /** Cancels running camera moves (the stand-in has none). */
    public void h() { }

    /** Loads a style and tells the callback once it has loaded. */
    public void n(u_2.a_2 builder, u_2.b_2 loaded) {
        style = new u_2(builder.d);
        style.f = true;
        if (loaded != null) loaded.a(style);
    }

    /** Sets the map padding. */
    public void m(int left, int top, int right, int bottom) { b.g(left, top, right, bottom); }

    /** The loaded style, or null. */
    public u_2 g() { return style; }

    /** Told when the map is ready. */
    public interface m_2 {
        void Z1(y_2 map);
    }

    /** Told of taps on the map; true consumes them. */
    public interface k_2 {
        boolean a(LatLng point);
    }

    /** g: told of location updates shown on the map. */
    public static class ListenerHolder {
        public Object g;
    }
}
