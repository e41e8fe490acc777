/*
 * Error consumer of a ContactUpdatePresenterImpl request that hands the failure, unchanged, to
 * DispatchAction.fail together with its presenter.
 */
package listeners;

import app.contactinfo.ContactUpdatePresenterImpl;
import app.util.function.ThrowingConsumer;

import callbacks.DispatchAction;
/**
 * Failure of the district list of the contact form (kind 6).
 */
public final class FailureListener implements ThrowingConsumer {
    public final ContactUpdatePresenterImpl presenter;
    public final int kind;

    public FailureListener(ContactUpdatePresenterImpl presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // Nothing is printed or mapped here; the argument is passed on as the raw Object.
        DispatchAction.fail(presenter, result);
    }
}
