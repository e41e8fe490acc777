/*
 * Holds one process-wide boolean flag, initially false, in a static AtomicBoolean.
 */
package app.nortatia;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TzdbLoadState {

    public static final AtomicBoolean loaded = new AtomicBoolean();

}
