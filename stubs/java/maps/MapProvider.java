// Stands in for the map SDK's choice of tile provider (a map service that can't be had here).
package maps;

public enum MapProvider {
    Gomaps
}
