package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;

import app.util.errors.ApiErrorMapper;
import app.util.function.ThrowingFunction;

/**
 * Unwraps QLHK replies of the home screen (PatientPresenter kinds 13 and 15).
 */
public final class QlhkLambdas implements ThrowingFunction {

    public final int kind;

    public QlhkLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object response) {
        return ApiErrorMapper.toResult((BaseResponseQLHK) response);
    }
}
