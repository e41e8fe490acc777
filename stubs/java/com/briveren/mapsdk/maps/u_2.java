// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.maps;

/** A map style; f is set once it has loaded. */
public class u_2 {
    public final String uri;
    public boolean f;

    public u_2(String uri) { this.uri = uri; }

    /** Style builder: d is the style URI. */
    public static class a_2 {
        public String d;
    }

    /** Told when a style has loaded. */
    public interface b_2 {
        void a(u_2 style);
    }
}
