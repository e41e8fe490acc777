package responses;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;

import app.dialog2.DialogUtils;
import app.session.ApiSession;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

/**
 * As a request step that follows a service call: a BaseResponse goes on through
 * ApiErrors.toResult, which fails the request on an error status; any other answer (a QLHK
 * response) goes on as it is. As the action run once a request has ended (MappedObservable): the
 * session is refreshed when it is no longer active. The kind only tells the call sites apart.
 */
public final class ResponseUnwrapper implements ThrowingFunction, ThrowingRunnable, ThrowingConsumer, DialogUtils.ConfirmCallback {

    public final int kind;

    public ResponseUnwrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object response) {
        return response instanceof BaseResponse ? ApiErrors.toResult((BaseResponse) response) : response;
    }

    @Override
    public void run() {
        if (!ApiSession.current.isActive()) {
            ApiSession.refresh();
        }
    }

    /**
     * As the success consumer of a request whose answer needs nothing further (the device
     * registration after login, kind 21): the answer is dropped.
     */
    @Override
    public void accept(Object response) {
    }

    /**
     * As a dialog button that only closes its dialog (the "Bỏ qua" of the update prompt).
     */
    @Override
    public void onConfirm() {
    }
}
