/*
 * Wraps a single string and a kind that picks one of three services: kind 0 calls
 * CatalogService.province, kind 1 calls QLHKService.xoaYBa, and any other kind calls
 * AuthService.sendotp. The service object passed to apply() must be of the type that kind expects.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.AuthService;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

public final class ProvinceOtpCall implements ThrowingFunction {
    // Selects which service call apply() makes.
    public final int kind;
    public final String first;

    @Override
    public final Object apply(Object api) {
        switch (kind) {
            case 0: {
                String first = this.first;
                return ((CatalogService) api).province(first);
            }
            case 1: {
                String first = this.first;
                return ((QLHKService) api).xoaYBa(first);
            }
            // Kind 2 and any unlisted value reach this branch.
            default: {
                String first = this.first;
                return ((AuthService) api).sendotp(first);
            }
        }
    }

    public ProvinceOtpCall(String first, int kind) {
        this.kind = kind;
        this.first = first;
    }
}
