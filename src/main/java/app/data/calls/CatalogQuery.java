/*
 * Holds one string and a mode number, and on apply picks one of five service calls by that mode
 * and passes the string through, so one class serves three service types.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

// Generic single-argument catalog/service query.
public final class CatalogQuery implements ThrowingFunction {

    public final int mode;
    public final String argument;

    public CatalogQuery(String argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object service) {
        // Modes 0 to 3 pick a named call, and every other value, such as 4 or -1, falls to
        // xoaYBaChiaSe on a QLHKService. The service passed in must match the mode, or the cast
        // throws ClassCastException.
        switch (mode) {
            case 0:
                return ((CatalogService) service).getDmBenhVienHIS(argument);
            case 1:
                return ((PatientService) service).getThongTinTienSu(argument);
            case 2:
                return ((PatientService) service).getChiTietLichHen(argument);
            case 3:
                return ((QLHKService) service).loadDSTheoDoiChiSo(argument);
            default:
                return ((QLHKService) service).xoaYBaChiaSe(argument);
        }
    }
}
