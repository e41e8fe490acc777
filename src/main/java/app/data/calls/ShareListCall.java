/*
 * Calls QLHKService.loadDanhSachChiaSe with the caller's int and token, plus a fixed 10 and a null
 * third argument.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

public final class ShareListCall implements ThrowingFunction {
    public ShareListCall(int kind, String token) {
        this.kind = kind;
        this.pageSize = 10;
        // Every instance sends 10 and null, so only kind and token come from the caller; kind here
        // is passed through rather than switched on.
        this.filter = null;
        this.token = token;
    }

    public final int kind;
    public final int pageSize;
    public final String filter;
    public final String token;

    @Override
    public final Object apply(Object api) {
        int kind = this.kind;
        int pageSize = this.pageSize;
        String filter = this.filter;
        String token = this.token;
        return ((QLHKService) api).loadDanhSachChiaSe(kind, pageSize, filter, token);
    }
}
