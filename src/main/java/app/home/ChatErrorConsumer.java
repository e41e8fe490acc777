/*
 * Handles errors from the presenter's asynchronous calls, with the kind fixed at construction
 * deciding the reaction. Both kinds print the stack trace and act only while the view reports a
 * linked account. Kind 0 clears the unread-message display by showing an empty list. Any other
 * kind shows a network failure message built from the throwable.
 */
package app.home;

import com.briveren.it3.ralvaza.data.model.chat.TinNhanChuaDoc;

import java.util.ArrayList;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ChatErrorConsumer implements ThrowingConsumer
{
    public final PatientPresenter owner;
    public final int kind;

    public ChatErrorConsumer(PatientPresenter owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object res)
    {
        // Every kind other than 0 takes the default branch, so kind 1 and kind 5 both end in
        // showNetworkFailure.
        switch (kind)
        {
            case 0:
            {
                // The argument must be a Throwable, otherwise the cast throws ClassCastException.
                Throwable it = (Throwable) res;
                PatientPresenter presenter = owner;

                it.printStackTrace();
                if (presenter.view.isAccountLinked())
                {
                    ArrayList<TinNhanChuaDoc> list = new ArrayList<>();
                    presenter.view.showUnreadMessages(list);
                }
                return;
            }
            default:
            {
                Throwable it = (Throwable) res;
                PatientPresenter presenter = owner;

                it.printStackTrace();
                if (presenter.view.isAccountLinked())
                {
                    presenter.view.showNetworkFailure(ApiErrors.getNetworkError(it));
                }

                return;
            }
        }
    }
}
