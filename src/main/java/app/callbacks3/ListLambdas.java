package app.callbacks3;

import app.session.ApiSession;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingRunnable;

/**
 * Callbacks of the home screen's list requests (PatientPresenter); kind chooses which.
 */
public final class ListLambdas implements ThrowingConsumer, ThrowingRunnable {

    public final int kind;

    public ListLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 18: a failed schedule load (showTermsDialog) is only logged.
     */
    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }

    /**
     * Kind 17 runs once the home request has ended: the session is refreshed when it is not
     * valid.
     */
    @Override
    public void run() {
        if (!ApiSession.sessionState.isValid()) {
            ApiSession.refreshSession();
        }
    }
}
