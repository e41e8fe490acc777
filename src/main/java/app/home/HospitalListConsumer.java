/*
 * Splits a presenter call into its two callbacks by kind. Kind 0 handles the error by printing it
 * and showing a network failure. Any other kind receives a list and shows it as unread messages.
 * Both act only while the view reports a linked account.
 */
package app.home;

import java.util.List;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class HospitalListConsumer implements ThrowingConsumer
{
    public final PatientPresenter owner;
    public final int kind;

    public HospitalListConsumer(PatientPresenter owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object res)
    {
        switch (kind)
        {
            case 0:
            {
                Throwable t = (Throwable) res;
                PatientPresenter presenter = owner;

                t.printStackTrace();
                if (presenter.view.isAccountLinked())
                {
                    presenter.view.showNetworkFailure(ApiErrors.getNetworkError(t));
                }

                return;
            }
            default:
            {
                List list = (List) res;

                if (owner.view.isAccountLinked())
                {
                    // The list is passed on unchanged, with no null or empty check.
                    owner.view.showUnreadMessages(list);
                }

                return;
            }
        }
    }
}
