/*
 * Wraps one string and a kind that picks among five requests over three services. Kind 0 uses
 * CatalogService, kind 1 uses PatientService, and kinds 2, 3 and every other value use
 * QLHKService. apply() casts without checking, so the caller must pass the service that the kind
 * expects.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

public final class VaccineRecordCall implements ThrowingFunction {
    // Selects which service call apply() makes.
    public final int kind;
    public final String first;

    public VaccineRecordCall(String first, int kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public final Object apply(Object api) {
        switch (kind) {
            case 0: {
                String first = this.first;
                return ((CatalogService) api).dsDotTiem(first);
            }
            case 1: {
                String first = this.first;
                return ((PatientService) api).xoaHoSoNguoiThan(first);
            }
            case 2: {
                String first = this.first;
                return ((QLHKService) api).loadThongTinKetQua(first);
            }
            case 3: {
                String first = this.first;
                return ((QLHKService) api).chiTietYBa(first);
            }
            // Kind 4 and any value outside 0 to 3 arrive here and call xoaHoSoDangChiaSe.
            default: {
                String first = this.first;
                return ((QLHKService) api).xoaHoSoDangChiaSe(first);
            }
        }
    }
}
