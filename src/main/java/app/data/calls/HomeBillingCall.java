/*
 * Wraps four strings and a kind into a function for PatientService. Kind 0 requests
 * getDsVienPhiFromeHome and any other kind requests getDsDonThuocFromeHome, both with the strings
 * in constructor order.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.PatientService;

public final class HomeBillingCall implements ThrowingFunction {
    /**
     * kind is the last argument, and only 0 is distinguished, so 1, 2 or -1 all select the second
     * request.
     */
    public HomeBillingCall(String first, String second, String third, String fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // Selects which service call apply() makes.
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    /**
     * Both branches cast to PatientService, so one service object serves either kind.
     */
    @Override
    public final Object apply(Object api) {
        switch (kind) {
            case 0: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                String fourth = this.fourth;
                return ((PatientService) api).getDsVienPhiFromeHome(first, second, third, fourth);
            }
            default: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                String fourth = this.fourth;
                return ((PatientService) api).getDsDonThuocFromeHome(first, second, third, fourth);
            }
        }
    }
}
