/*
 * Sends three strings to one of two services by kind: 0 calls CatalogService.getDmBenhVien, and
 * any other kind calls PatientService.checkTheBHYT.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

public final class HospitalOrInsuranceCall implements ThrowingFunction {
    public final String first;
    public final String second;
    public final String third;
    public final int kind;

    /**
     * Kind comes first here, while the other calls in this package take it last, so argument order
     * needs care when constructing one.
     */
    public HospitalOrInsuranceCall(final int kind, final String first, final String second, final String third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(final Object service) {
        switch (kind) {
            case 0:
                return ((CatalogService) service).getDmBenhVien(first, second, third);
            default:
                return ((PatientService) service).checkTheBHYT(first, second, third);
        }
    }
}
