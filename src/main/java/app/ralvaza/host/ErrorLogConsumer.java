/*
 * Handles a failed request for ChiaSePresenter: prints the throwable's stack trace. Only while the
 * HomeActivity is in the foreground, it also passes the error state that ApiErrors derives to
 * onNetworkError. All three switch branches do the same thing, so caseIndex does not change the
 * outcome.
 */
package app.ralvaza.host;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ErrorLogConsumer implements ThrowingConsumer {
    public final int caseIndex;
    public final ChiaSePresenter holder;

    @Override
    public final void accept(Object throwable) {
        switch (caseIndex) {
            case 0:
                ((Throwable) throwable).printStackTrace();
                // holder.view must be a HomeActivity and the argument a Throwable, or the casts
                // throw ClassCastException.
                if (((HomeActivity) holder.view).isForeground) {
                    ((HomeActivity) holder.view).onNetworkError(ApiErrors.getNetworkErrorState(((Throwable) throwable)));
                }
                return;
            case 1:
                ((Throwable) throwable).printStackTrace();
                if (((HomeActivity) holder.view).isForeground) {
                    ((HomeActivity) holder.view).onNetworkError(ApiErrors.getNetworkErrorState(((Throwable) throwable)));
                }
                return;
            default:
                ((Throwable) throwable).printStackTrace();
                if (((HomeActivity) holder.view).isForeground) {
                    ((HomeActivity) holder.view).onNetworkError(ApiErrors.getNetworkErrorState(((Throwable) throwable)));
                }
                return;
        }
    }

    public ErrorLogConsumer(ChiaSePresenter holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = holder;
    }
}
