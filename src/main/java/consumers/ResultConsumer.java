/*
 * Holds a ContactUpdatePresenterImpl and a kind, and when given a result passes it, together with
 * the presenter and 0, to DispatchAction.fill.
 */
package consumers;

import app.contactinfo.ContactUpdatePresenterImpl;
import app.util.function.ThrowingConsumer;

import callbacks.DispatchAction;
/**
 * Relations fill the contact form's relation spinner (kind 22).
 */
public final class ResultConsumer implements ThrowingConsumer {
    public final ContactUpdatePresenterImpl presenter;
    public final int kind;

    public ResultConsumer(ContactUpdatePresenterImpl presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        DispatchAction.fill(presenter, result, 0);
    }
}
