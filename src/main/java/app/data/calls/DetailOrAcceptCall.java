/*
 * Routes one id to one of three services by kind: 0 calls PatientService.getChiTietLichHen, 1
 * calls CatalogService.phuongXa, and any other value calls DoctorService.acceptCall. The argument
 * given to apply must be the matching service, or the cast throws.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.DoctorService;
import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

public final class DetailOrAcceptCall implements ThrowingFunction {
    public final String id;
    public final int kind;

    public DetailOrAcceptCall(final String id, final int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object apply(final Object service) {
        switch (kind) {
            case 0:
                return ((PatientService) service).getChiTietLichHen(id);
            case 1:
                return ((CatalogService) service).phuongXa(id);
            default:
                return ((DoctorService) service).acceptCall(id);
        }
    }
}
