package callbacks;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;

import app.session.ApiSession;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

/**
 * Steps of the ID-card image upload: apply (kind 11) passes the reply on only when the server
 * accepted it; run (kind 29) ends the request and renews the session when it is not active.
 */
public final class TaskDispatcher implements ThrowingFunction, ThrowingRunnable {
    public final int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object response) {
        return ApiErrors.toResult((BaseResponse) response);
    }

    @Override
    public void run() {
        if (!ApiSession.state.isActive()) {
            ApiSession.renew();
        }
    }
}
