// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package com.briveren.mapsdk.maps;

/** Marks a screen that holds a map. */
public interface t_2 {
}
