package app.callbacks3;

import app.session.ApiSession;
import app.util.function.ThrowingRunnable;

/**
 * Runs once the login request has ended (success, error or disposal). The kind fixed at
 * construction selects the branch.
 */
public final class LoginResponseMapper implements ThrowingRunnable {

    public final int kind;

    public LoginResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // The API session is restarted only when it is not active.
            case 21:
            default:
                if (!ApiSession.sessionState.isActive()) {
                    ApiSession.restart();
                }
        }
    }
}
