package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingFunction;

/**
 * A step that follows a service call (kind 8: accepting the terms) and lets only a successful
 * response through; an error status fails the request.
 */
public final class ResultFilter implements ThrowingFunction {

    public ResultFilter(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public Object apply(Object response) {
        return ApiErrors.toResult((BaseResponse) response);
    }
}
