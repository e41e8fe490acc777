package callbacks;

import app.contactinfo.ContactUpdatePresenterImpl;
import app.util.function.ThrowingConsumer;

/**
 * Districts of the chosen province fill the contact form's ward spinner (kind 27).
 */
public final class ResultAction implements ThrowingConsumer {
    public final ContactUpdatePresenterImpl presenter;
    public final int kind;

    public ResultAction(ContactUpdatePresenterImpl presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        DispatchAction.fill(presenter, result, 2);
    }
}
