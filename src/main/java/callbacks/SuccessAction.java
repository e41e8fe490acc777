/*
 * A consumer run when the contact update is saved. It stops the form's loader and then finishes
 * the hosting activity, so the form closes along with its screen.
 */
package callbacks;

import app.contactinfo.ContactUpdatePresenterImpl;
import app.util.function.ThrowingConsumer;

/**
 * The contact update was saved (kind 26): the loader stops and the form closes.
 */
public final class SuccessAction implements ThrowingConsumer {
    public final ContactUpdatePresenterImpl presenter;
    public final int kind;

    public SuccessAction(ContactUpdatePresenterImpl presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        app.contactinfo.ContactInfoFormFragment fragment = (app.contactinfo.ContactInfoFormFragment) presenter.view;
        fragment.setLoading(false);
        // getActivity() is null once the fragment is detached; then only the loader stops and
        // nothing is finished.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
