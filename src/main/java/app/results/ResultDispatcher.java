package app.results;

import app.listeners.NotificationRedirectActivity;
import app.util.function.ThrowingConsumer;

/**
 * The result of the splash screen's account fetch (kind 19): the account is stored by the fetch
 * itself, so the loader is hidden and the notification's target opened.
 */
public final class ResultDispatcher implements ThrowingConsumer {
    public final NotificationRedirectActivity target;
    public final int kind;

    public ResultDispatcher(NotificationRedirectActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        target.setLoaderState(0, null);
        target.launchTarget();
    }
}
