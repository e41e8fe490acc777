/*
 * Packs three strings and a kind code into a function that makes one of three requests on a given
 * service object. Kind 0 casts it to CatalogService, while kind 1 and every other kind cast it to
 * PatientService. The caller must hand over the service type that matches the kind, or the cast
 * fails.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;

public final class AppointmentSlotListCall implements ThrowingFunction {
    // Selects which service call apply() makes.
    public final int kind;
    public final String first;
    public final String second;
    public final String third;

    public AppointmentSlotListCall(int kind, String first, String second, String third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object api) {
        switch (kind) {
            case 0: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                return ((CatalogService) api).getGioKham(first, second, third);
            }
            case 1: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                return ((PatientService) api).historyAdvisory(first, second, third);
            }
            // Reached by kind 2 and by any unlisted value, including negatives.
            default: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                return ((PatientService) api).dsLichHenKham(first, second, third);
            }
        }
    }
}
