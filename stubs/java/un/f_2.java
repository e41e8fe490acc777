// Stands in for the map SDK (a map service that can't be had here): it keeps the state the app
// sets and reads, and draws no map.
package un;

/** A location engine request: interval, priority b and fastest interval c. */
public class f_2 {
    public final long interval;
    public final int priority;
    public final long fastestInterval;

    public f_2(a_2 builder) {
        interval = builder.a;
        priority = builder.b;
        fastestInterval = builder.c;
    }

    public static class a_2 {
        public final long a;
        public int b;
        public long c;

        public a_2(long interval) { a = interval; }
    }
}
