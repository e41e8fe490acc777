/*
 * Forwards two strings to one of three PatientService methods chosen by kind: 0 calls getKySo, 1
 * calls dsLichTaiKham, and any other value calls getLichSuDangKy. Every branch casts to
 * PatientService, so only that service type can be passed to apply.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

public final class PatientListCall implements ThrowingFunction {
    public final String first;
    public final String second;
    public final int kind;

    public PatientListCall(final String first, final String second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(final Object service) {
        switch (kind) {
            case 0:
                return ((PatientService) service).getKySo(first, second);
            case 1:
                return ((PatientService) service).dsLichTaiKham(first, second);
            default:
                return ((PatientService) service).getLichSuDangKy(first, second);
        }
    }
}
