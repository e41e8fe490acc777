/*
 * Forwards two strings to one of two services: kind 0 calls PatientService.getDsDonThuoc, and any
 * other kind calls QLHKService.danhSachBacSy. The object given to apply must be the service that
 * matches the kind, or the cast throws.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

import app.util.function.ThrowingFunction;

public final class PrescriptionOrDoctorListCall implements ThrowingFunction {
    public final int kind;
    public final String first, second;

    public PrescriptionOrDoctorListCall(final String first, final String second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(final Object service) {
        switch (kind) {
            case 0:
                return ((PatientService) service).getDsDonThuoc(first, second);
            default:
                return ((QLHKService) service).danhSachBacSy(first, second);
        }
    }
}
