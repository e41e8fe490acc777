/*
 * Picks one of two terms requests on CatalogService from a single flag fixed at construction.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;

public final class TermsCall implements ThrowingFunction {
    public TermsCall(boolean paymentOnly) {
        this.paymentOnly = paymentOnly;
    }

    public final boolean paymentOnly;

    @Override
    public final Object apply(Object api) {
        boolean paymentOnly = this.paymentOnly;
        CatalogService service = (CatalogService) api;
        // Neither request takes arguments, so the flag is the only input that changes the outcome.
        return paymentOnly
                ? service.getDieuKhoan()
                : service.getDieuKhoanThanhToan();
    }
}
