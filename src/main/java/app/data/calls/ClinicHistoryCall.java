/*
 * Wraps two strings and a kind into a function that issues one request on the given service
 * object. Kind 0 expects an IoTService and every other kind a PatientService. Each branch casts
 * without a check, so the caller must supply the matching service.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.IoTService;
import com.briveren.it3.ralvaza.data.service.PatientService;

public final class ClinicHistoryCall implements ThrowingFunction {
    // Selects which service call apply() makes.
    public final int kind;
    public final String first;
    public final String second;

    /**
     * Here kind is the last constructor argument, after the strings.
     */
    public ClinicHistoryCall(String first, String second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object api) {
        switch (kind) {
            case 0: {
                String first = this.first;
                String second = this.second;
                return ((IoTService) api).danhSachHuyenCoBenhVien(first, second);
            }
            case 1: {
                String first = this.first;
                String second = this.second;
                return ((PatientService) api).getChiTietXetNghiem(first, second);
            }
            // Every kind besides 0 and 1 arrives here.
            default: {
                String first = this.first;
                String second = this.second;
                return ((PatientService) api).getChiTietLichSuKCB(first, second);
            }
        }
    }
}
