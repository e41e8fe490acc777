package app.listeners;

import app.util.function.ThrowingConsumer;

/**
 * Error of the patient lookup that a notification opens: the loader shows the failure.
 */
public final class ErrorConsumer implements ThrowingConsumer {
    public final MainActivity owner;
    public final int kind;

    public ErrorConsumer(MainActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        ((Throwable) value).printStackTrace();
        this.owner.setLoaderState(2, null);
    }
}
