/*
 * A consumer that sends a failed contact update to DispatchAction.fail, which stops the form's
 * loader and shows the mapped network error. The stored kind is not read.
 */
package callbacks;

import app.contactinfo.ContactUpdatePresenterImpl;
import app.util.function.ThrowingConsumer;

/**
 * Failure of the contact update (kind 28).
 */
public final class ErrorAction implements ThrowingConsumer {
    public final ContactUpdatePresenterImpl presenter;
    public final int kind;

    public ErrorAction(ContactUpdatePresenterImpl presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        DispatchAction.fail(presenter, result);
    }
}
