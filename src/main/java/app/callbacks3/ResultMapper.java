package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;

import app.session.ApiSession;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

/**
 * One class for several functional interfaces. The kind fixed at construction selects the branch
 * in apply, run and accept.
 */
public final class ResultMapper implements ThrowingFunction, ThrowingRunnable, ThrowingConsumer {

    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    /**
     * A reply that reports success passes on unchanged; any other becomes an error. BaseResponse
     * goes through ApiErrors, BaseResponseQLHK through ApiErrorMapper.
     */
    static Object check(Object response) {
        if (response instanceof BaseResponseQLHK) {
            return ApiErrorMapper.toResult((BaseResponseQLHK) response);
        }
        return ApiErrors.toResult((BaseResponse) response);
    }

    // Kinds 5, 6, 10, 11, 12 and 18 check the reply of the call before them.
    @Override
    public Object apply(Object response) {
        return check(response);
    }

    // Kinds 20, 22, 24, 26 and 27 run when the request has ended: the API session is restarted
    // only when it is not active.
    @Override
    public void run() {
        if (!ApiSession.sessionState.isActive()) {
            ApiSession.restart();
        }
    }

    // Kind 21: the reloaded account was already stored by the fetch, so nothing is left to do.
    @Override
    public void accept(Object value) {
    }
}
