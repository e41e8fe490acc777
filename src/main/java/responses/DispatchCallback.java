package responses;

import app.data.calls.AccountManager;
import app.util.function.ThrowingFunction;

/**
 * A request step after a new account has logged in: its profile is fetched and stored
 * (AccountManager.fetchAccount). target is the presenter that runs the request; the kind only
 * tells the call sites apart.
 */
public final class DispatchCallback implements ThrowingFunction {

    public final Object target;
    public final int kind;

    public DispatchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object token) {
        return AccountManager.getInstance().fetchAccount();
    }
}
