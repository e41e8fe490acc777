package defaults;

import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingRunnable;

/**
 * Callbacks that do nothing, for the steps an observer is not given.
 */
public final class DefaultCallbacks {
    public static final ThrowingRunnable NO_OP_ACTION = () -> {
    };
    public static final ThrowingConsumer NO_OP_CONSUMER = value -> {
    };

    private DefaultCallbacks() {
    }
}
