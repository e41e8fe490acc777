package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingFunction;

/**
 * A step that follows a service call (kind 11: the offline exam registration) and checks its
 * response with ApiErrors, which fails the request on an error status.
 */
public final class ResultExtractor implements ThrowingFunction {

    public ResultExtractor(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public Object apply(Object response) {
        return ApiErrors.toResult((BaseResponse) response);
    }
}
