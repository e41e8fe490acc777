package app.callbacks3;

import com.briveren.it3.ralvaza.data.service.core.QLHKService;

import app.util.function.ThrowingFunction;

/**
 * Turns the emitted QLHK service into its request. Kind 20: the patients whose IoT records are
 * shared with this account.
 */
public final class RequestFactory implements ThrowingFunction {
    public final int kind;

    public RequestFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object service) {
        return ((QLHKService) service).loadHoSoDuocChiaSeIOT();
    }
}
