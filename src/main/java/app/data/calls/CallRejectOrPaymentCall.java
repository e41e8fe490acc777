/*
 * Wraps one of two id-based service calls, chosen by kind: 0 calls DoctorService.rejectCall, and
 * any other value calls PatientService.capNhatTrangThaiThanhToan. The service passed to apply must
 * match that kind, or the cast throws.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.DoctorService;
import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

public final class CallRejectOrPaymentCall implements ThrowingFunction {
    public final String id;
    public final int kind;

    public CallRejectOrPaymentCall(final String id, final int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object apply(final Object service) {
        switch (kind) {
            case 0:
                return ((DoctorService) service).rejectCall(id);
            default:
                return ((PatientService) service).capNhatTrangThaiThanhToan(id);
        }
    }
}
