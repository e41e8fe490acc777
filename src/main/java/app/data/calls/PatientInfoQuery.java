/*
 * Holds a string and a mode, and sends the string to one of three PatientService getters picked by
 * the mode; the input must be a PatientService in every branch.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.PatientService;

// Generic single-argument patient-info query.
public final class PatientInfoQuery implements ThrowingFunction {

    public final int mode;
    public final String argument;

    public PatientInfoQuery(String argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object service) {
        // Values other than 0 and 1, such as 2 or -1, all reach getDsQuanHeGiaDinh.
        switch (mode) {
            case 0:
                return ((PatientService) service).getThongTinSinhSan(argument);
            case 1:
                return ((PatientService) service).getThongTinHanhChinh(argument);
            default:
                return ((PatientService) service).getDsQuanHeGiaDinh(argument);
        }
    }
}
