/*
 * Holds four strings and a kind. On apply() it forwards the strings in order to
 * CatalogService.loadBacSi for kind 0 or to PatientService.getDanhSachBenhAn for every other kind.
 * Because each branch casts its argument, the service object passed in must match the kind.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;

public final class DoctorListCall implements ThrowingFunction {
    // Selects which service call apply() makes.
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    /**
     * kind comes last here; CatalogRequestBuilder.loadDoctorList builds this object with 0.
     */
    public DoctorListCall(String first, String second, String third, String fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object apply(Object api) {
        switch (kind) {
            case 0: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                String fourth = this.fourth;
                return ((CatalogService) api).loadBacSi(first, second, third, fourth);
            }
            // Any nonzero kind, including negatives, takes this branch.
            default: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                String fourth = this.fourth;
                return ((PatientService) api).getDanhSachBenhAn(first, second, third, fourth);
            }
        }
    }
}
