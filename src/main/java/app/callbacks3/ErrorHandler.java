package app.callbacks3;

import app.util.function.ThrowingConsumer;

/**
 * Error consumer for requests whose failure shows nothing: the error is only logged. The kind
 * fixed at construction selects the branch.
 */
public final class ErrorHandler implements ThrowingConsumer {

    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            // Kind 12: ending a call; kind 16: the fingerprint-login check.
            case 12:
            case 16:
            default:
                ((Throwable) o).printStackTrace();
        }
    }
}
