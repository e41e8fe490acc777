/*
 * Forwards two strings to QLHKService.dsLichSu in mode 0, or in any other mode packs them into a
 * TokenParam for AuthService.token.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.model.auth.TokenParam;
import com.briveren.it3.ralvaza.data.service.AuthService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

// Generic two-argument history or token query.
public final class HistoryQuery implements ThrowingFunction {

    public final int mode;
    public final String argument;
    public final String secondArgument;

    public HistoryQuery(String argument, String secondArgument, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final Object apply(Object service) {
        switch (mode) {
            case 0:
                return ((QLHKService) service).dsLichSu(argument, secondArgument);
            default:
                // The two strings become the TokenParam constructor arguments in the same order,
                // and the service then receives that single object.
                return ((AuthService) service).token(new TokenParam(argument, secondArgument));
        }
    }
}
