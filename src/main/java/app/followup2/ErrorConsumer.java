/*
 * Handles a failed request for FollowUpPresenter by printing the Throwable and, only while the
 * presenter's view is attached, showing the error from ApiErrors.getNetworkError through
 * showError. Mode 0 and every other mode run this same path.
 */
package app.followup2;

public final class ErrorConsumer implements app.util.function.ThrowingConsumer {
    public final int mode;
    public final FollowUpPresenter presenter;

    public ErrorConsumer(FollowUpPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        switch (mode) {
            case 0: {
                // obj must be a Throwable, or this cast throws ClassCastException.
                Throwable error = (Throwable) obj;
                error.printStackTrace();
                if (presenter.view.isAttached()) {
                    presenter.view.showError(app.util.errors.ApiErrors.getNetworkError(error));
                }
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                error.printStackTrace();
                if (presenter.view.isAttached()) {
                    presenter.view.showError(app.util.errors.ApiErrors.getNetworkError(error));
                }
                return;
            }
        }
    }
}
