// Stands in for the map SDK's location layer feature provider (the map SDK is a map service that
// can't be had here): it holds nothing.
package nn;

public final class b_2 {
}
