// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package g8;

/** The shared animator provider (k). */
public class x_2 {
    public static x_2 k;
}
