/*
 * Reports a failed request to the screen; IotSharePresenter builds it with type 0 in
 * shareRecordsPage and type 1 in updateShareStatus. Both types print the stack trace, map the
 * Throwable with ApiErrorMapper and pass the result to the view's dispatchError.
 */
package app.weldetra;

import app.util.errors.ApiErrorMapper;

public final class ErrorConsumer implements app.util.function.ThrowingConsumer {
    public final int type;
    public final IotSharePresenter presenter;

    public ErrorConsumer(IotSharePresenter iotSharePresenter, int i) {
        this.type = i;
        this.presenter = iotSharePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // obj must be a Throwable and the view a WeldeTraActivity, or a cast throws.
                IotSharePresenter iotSharePresenter = this.presenter;
                Throwable th = (Throwable) obj;
                // Printing first logs the trace even if the mapping or the cast below then throws.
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
