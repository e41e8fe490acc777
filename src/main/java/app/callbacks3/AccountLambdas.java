package app.callbacks3;

import com.briveren.it3.ralvaza.data.service.AccountService;

import app.session.ApiSession;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

/**
 * Steps of the home screen's account requests (PatientPresenter); kind chooses which.
 */
public final class AccountLambdas implements ThrowingFunction, ThrowingRunnable {

    public final int kind;

    public AccountLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 4: the user accepts the terms (PatientPresenter.acceptTerms).
     */
    @Override
    public Object apply(Object service) {
        return ((AccountService) service).acceptTerms();
    }

    /**
     * Kinds 19 and 20 run once the request has ended: the session is refreshed when it is not
     * valid.
     */
    @Override
    public void run() {
        if (!ApiSession.sessionState.isValid()) {
            ApiSession.refreshSession();
        }
    }
}
