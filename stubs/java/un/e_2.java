// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package un;

/** A location engine wrapping another one. */
public class e_2<T> {
    public final T engine;

    public e_2(T engine) { this.engine = engine; }
}
