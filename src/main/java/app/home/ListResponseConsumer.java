/*
 * Pairs an error callback (kind 0) with a success callback (any other kind) for a call whose
 * response wraps a ListResponse. Errors are printed and shown as a network failure. On success the
 * list data goes to the view's SMS settings display. Neither path shows anything unless the view
 * reports a linked account.
 */
package app.home;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ListResponseConsumer implements ThrowingConsumer
{
    public final PatientPresenter owner;
    public final int kind;

    public ListResponseConsumer(PatientPresenter owner, int kind)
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
                Throwable it = (Throwable) res;
                PatientPresenter presenter = owner;

                it.printStackTrace();
                if (presenter.view.isAccountLinked())
                {
                    presenter.view.showNetworkFailure(ApiErrors.getNetworkError(it));
                }

                return;
            }
            default:
            {
                PatientPresenter presenter = owner;
                BaseResponse response = (BaseResponse) res;

                if (presenter.view.isAccountLinked())
                {
                    // Assumes getObject holds a ListResponse; any other type throws
                    // ClassCastException, and a null object throws NullPointerException.
                    presenter.view.showSmsSettings(((ListResponse) response.getObject()).getData());
                }

                return;
            }
        }
    }
}
