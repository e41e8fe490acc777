/*
 * Reacts to a failed call in one of two ways chosen by kind. Kind 0 shows an error dialog with the
 * message ApiErrorMapper produces. Any other kind prints the stack trace and shows a network
 * failure, but only while an account is linked.
 */
package app.home;

import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ErrorMessageConsumer implements ThrowingConsumer
{
    public final PatientPresenter owner;
    public final int kind;

    public ErrorMessageConsumer(PatientPresenter owner, int kind) {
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
                PatientPresenter presenter = owner;
                Throwable throwable = (Throwable) res;
                // Unlike the default branch there is no isAccountLinked check here, so the dialog
                // appears whatever the account state.
                presenter.view.showNetworkErrorDialog(ApiErrorMapper.map(throwable));
                return;
            }
            default:
                {
                    PatientPresenter presenter = owner;
                    Throwable throwable = (Throwable) res;

                    throwable.printStackTrace();
                    if (presenter.view.isAccountLinked())
                    {
                        presenter.view.showNetworkFailure(ApiErrors.getNetworkError(throwable));
                    }

                    return;
                }
        }
    }
}
