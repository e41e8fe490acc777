package app.callbacks3;

import com.briveren.it3.ralvaza.data.service.AccountService;

import app.util.function.ThrowingFunction;

/**
 * A step on the account service (kind 6: the current user is fetched again when the account is
 * locked).
 */
public final class ServiceCallMapper implements ThrowingFunction {

    public ServiceCallMapper(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public Object apply(Object service) {
        return ((AccountService) service).getCurrentUser();
    }
}
