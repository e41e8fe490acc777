package app.callbacks3;

import com.briveren.it3.ralvaza.data.service.AccountService;

import app.session.ApiSession;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

/**
 * Kind 4 is a step on the account service that accepts the terms of use. Kind 16 is the action run
 * once the terms have loaded: the session is restarted only when it is not active.
 */
public final class ItemMapper implements ThrowingFunction, ThrowingRunnable {

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public Object apply(Object service) {
        return ((AccountService) service).acceptTerms();
    }

    @Override
    public void run() {
        if (!ApiSession.sessionState.isActive()) {
            ApiSession.restart();
        }
    }
}
