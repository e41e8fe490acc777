/*
 * Holds one string and a mode, and on apply sends the string to one of four calls spread over
 * CatalogService, PatientService and AuthService.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.AuthService;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;

// Generic single-argument service query.
public final class ServiceQueryFunction implements ThrowingFunction {

    public final int mode;
    public final String argument;

    public ServiceQueryFunction(String argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object service) {
        // The service passed in must match the mode: CatalogService for 0, PatientService for 1
        // and 2, and AuthService for every other value. Otherwise the cast throws
        // ClassCastException.
        switch (mode) {
            case 0:
                return ((CatalogService) service).district(argument);
            case 1:
                return ((PatientService) service).getThongTinDangKyKhamBenh(argument);
            case 2:
                return ((PatientService) service).getPatientInfo(argument);
            default:
                return ((AuthService) service).resetOtpRegister(argument);
        }
    }
}
