// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.briveren.mapsdk.maps.renderer.MapRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * The map view. n is the map once created (at once here, and the ready listeners in k.a are told
 * when they are added before), r the renderer, y the gesture listeners, p the controls, A whether
 * onStart took the shared resources.
 */
public class MapView extends FrameLayout {
    public final ReadyListeners k = new ReadyListeners();
    public final Gestures y = new Gestures();
    public final a_2 p = new a_2();
    public final MapRenderer r = new MapRenderer();
    public y_2 n;
    public boolean A;
    public boolean destroyed;

    public MapView(Context context) {
        super(context);
        create();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        create();
    }

    private void create() {
        n = new y_2(this);
    }

    /** Frees memory (nothing is cached here). */
    public void e() { }

    /** Destroys the map. */
    public void d() {
        destroyed = true;
        k.a.clear();
        y.a();
    }

    public class ReadyListeners {
        public final List<y_2.m_2> a = new ArrayList<y_2.m_2>() {
            @Override
            public boolean add(y_2.m_2 listener) {
                if (n != null) {
                    listener.Z1(n);
                    return true;
                }
                return super.add(listener);
            }
        };
    }

    /** f: tap listeners, g: long-tap listeners. */
    public static class Gestures {
        public final List<Object> f = new ArrayList<>();
        public final List<Object> g = new ArrayList<>();

        /** Drops the running gestures. */
        public void a() { }
    }

    /** The map controls: g the attribution. */
    public static class a_2 {
        public final b_2 g = new b_2();
    }

    /** The map view as the map holds it. */
    public static class c_2 {
        public final MapView this$0;

        public c_2(MapView view) { this$0 = view; }
    }
}
