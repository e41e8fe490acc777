/*
 * A consumer that sends a failed relation-list request to DispatchAction.fail. The user therefore
 * sees the same loader stop and network error as for a failed update.
 */
package callbacks;

import app.contactinfo.ContactUpdatePresenterImpl;
import app.util.function.ThrowingConsumer;

/**
 * Failure of the relation list of the contact form (kind 23).
 */
public final class FailureAction implements ThrowingConsumer {
    public final ContactUpdatePresenterImpl presenter;
    public final int kind;

    public FailureAction(ContactUpdatePresenterImpl presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        DispatchAction.fail(presenter, result);
    }
}
