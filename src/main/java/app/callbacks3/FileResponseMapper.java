package app.callbacks3;

import app.session.ApiSession;
import app.util.function.ThrowingRunnable;

/**
 * Runs once a request has ended (kind 20: the chat file upload), by success, error or disposal: the API
 * session is restarted only when it is not active.
 */
public final class FileResponseMapper implements ThrowingRunnable {

    public FileResponseMapper(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public void run() {
        if (!ApiSession.sessionState.isActive()) {
            ApiSession.restart();
        }
    }
}
