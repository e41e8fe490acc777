package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;

import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import logging.AppLogger;

/**
 * Steps and callbacks of the terms request (PatientPresenter.acceptTerms); kind chooses which.
 */
public final class TermsLambdas implements ThrowingFunction, ThrowingConsumer {

    public final int kind;

    public TermsLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 8 unwraps the reply.
     */
    @Override
    public Object apply(Object response) {
        return ApiErrors.toResult((BaseResponse) response);
    }

    /**
     * Kind 23: the accepted terms are only logged.
     */
    @Override
    public void accept(Object response) {
        AppLogger.logger.d("PatientPresenter: acceptTerms success!", new Object[0]);
    }
}
