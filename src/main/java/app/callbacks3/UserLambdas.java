package app.callbacks3;

import app.session.ApiSession;
import app.util.function.ThrowingRunnable;

/**
 * Final actions of the home screen's requests (PatientPresenter); kind chooses which.
 */
public final class UserLambdas implements ThrowingRunnable {

    public final int kind;

    public UserLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 21 runs once the request has ended: the session is refreshed when it is not valid.
     */
    @Override
    public void run() {
        if (!ApiSession.sessionState.isValid()) {
            ApiSession.refreshSession();
        }
    }
}
