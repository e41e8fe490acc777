// Stands in for the map SDK's (not served here) snapshotter, which renders a still image of a map;
// the code here only passes it on.
package com.briveren.mapsdk.snapshotter;

public class MapSnapshotter {
}
