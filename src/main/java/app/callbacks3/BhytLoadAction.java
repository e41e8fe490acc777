package app.callbacks3;

import app.session.ApiSession;
import app.util.function.ThrowingRunnable;

/**
 * Runs once a patient catalog request has ended: the session is restarted only when it is not
 * active.
 */
public final class BhytLoadAction implements ThrowingRunnable {
    public final int kind;

    public BhytLoadAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!ApiSession.sessionState.isActive()) {
            ApiSession.restart();
        }
    }
}
