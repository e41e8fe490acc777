package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;

import app.util.errors.ApiErrorMapper;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingFunction;

/**
 * A step that follows a service call (kind 4 and 13) and checks its response: a BaseResponse through
 * ApiErrors, a QLHK response through ApiErrorMapper; both fail the request on an error status.
 */
public final class DataMapper implements ThrowingFunction {

    public DataMapper(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public Object apply(Object response) {
        if (response instanceof BaseResponseQLHK) {
            return ApiErrorMapper.toResult((BaseResponseQLHK) response);
        }
        return ApiErrors.toResult((BaseResponse) response);
    }
}
