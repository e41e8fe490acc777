// Stands in for the media player library's (ExoPlayer, not served here) DRM session event listener,
// under the minified names the vendored player code uses: e_2 is the listener, e_2.a_2 the
// dispatcher that hands one window's events to its listeners.
package com.google.android.exoplayer2.drm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface e_2 {
    /** Keys were loaded. */
    default void A(int windowIndex, Object periodId) {
    }

    /** Keys were restored. */
    default void E(int windowIndex, Object periodId) {
    }

    /** Keys were removed. */
    default void O(int windowIndex, Object periodId) {
    }

    /** A session was acquired in the given state. */
    default void Z(int windowIndex, Object periodId, int state) {
    }

    /** The session manager failed. */
    default void z(int windowIndex, Object periodId, Exception error) {
    }

    final class a_2 {
        /** The window index and media period id that the events are for. */
        public final int a;
        public final Object b;
        public final List<e_2> listeners = new CopyOnWriteArrayList<>();

        public a_2(int a, Object b) {
            this.a = a;
            this.b = b;
        }

        /** Tells every listener that the session manager failed. */
        public void e(Exception error) {
            for (e_2 listener : listeners) {
                listener.z(a, b, error);
            }
        }
    }
}
