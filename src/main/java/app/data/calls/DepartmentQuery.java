/*
 * Holds a string and a mode, and on apply sends the string to one of two services chosen by that
 * mode.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;

// Generic single-argument department or booking time limit query.
public final class DepartmentQuery implements ThrowingFunction {

    public final int mode;
    public final String argument;

    public DepartmentQuery(String argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object service) {
        // Only mode 0 reaches getDmKhoaKham on a CatalogService; any other value, such as the 1
        // used by PatientRequests.getDepartments, calls getGioiHanThoiGianDatLich on a
        // PatientService.
        switch (mode) {
            case 0:
                return ((CatalogService) service).getDmKhoaKham(argument);
            default:
                return ((PatientService) service).getGioiHanThoiGianDatLich(argument);
        }
    }
}
