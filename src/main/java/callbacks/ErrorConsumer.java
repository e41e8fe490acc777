package callbacks;

import app.util.function.ThrowingConsumer;
import logging.AppLogger;

/**
 * Failure of a background fetch whose screen shows nothing for it (kind 28: the current account
 * on the verify-profile screen): the error is only logged.
 */
public final class ErrorConsumer implements ThrowingConsumer {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        AppLogger.logger.w((Throwable) error);
    }
}
