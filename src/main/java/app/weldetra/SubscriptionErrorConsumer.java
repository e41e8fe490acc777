/*
 * Reports a failed request to the screen for loadShareHistory, which builds it with type 0, and
 * for xoaHoSoDangChiaSe, which uses type 1. Both types print the stack trace, map the Throwable
 * with ApiErrorMapper and pass the result to dispatchError.
 */
package app.weldetra;

import app.util.errors.ApiErrorMapper;

public final class SubscriptionErrorConsumer implements app.util.function.ThrowingConsumer {
    public final int type;
    public final IotSharePresenter presenter;

    public SubscriptionErrorConsumer(IotSharePresenter iotSharePresenter, int i) {
        this.type = i;
        this.presenter = iotSharePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // obj must be a Throwable and the presenter's view a WeldeTraActivity, or a
                // cast throws.
                IotSharePresenter iotSharePresenter = this.presenter;
                Throwable th = (Throwable) obj;
                // Printing comes first, so the trace is logged even if the mapping or the view
                // cast then throws.
                th.printStackTrace();
                ((WeldeTraActivity) iotSharePresenter.view).dispatchError(ApiErrorMapper.map(th));
                return;
            default:
                IotSharePresenter iotSharePresenter2 = this.presenter;
                Throwable th2 = (Throwable) obj;
                th2.printStackTrace();
                ((WeldeTraActivity) iotSharePresenter2.view).dispatchError(ApiErrorMapper.map(th2));
                return;
        }
    }
}
