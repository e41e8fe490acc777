/*
 * Refreshes the ApiSession session when its state reports inactive and does nothing when it is
 * active. Every kind value runs the same check, so kind does not change the behaviour.
 */
package app.booking5;

import app.util.function.ThrowingRunnable;
import app.session.ApiSession;

public final class InitCheckRunnable implements ThrowingRunnable {
    private final int kind;

    public InitCheckRunnable(int k) {
        kind = k;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.refreshSession();
                }
                break;
            case 1:
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.refreshSession();
                }
                break;
            default:
                if (!ApiSession.sessionState.isActive())
                    ApiSession.refreshSession();
                break;
        }
    }
}
