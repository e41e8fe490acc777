/*
 * Holds two strings and a mode, and forwards them to chitietDonThuoc in mode 0 or to
 * getChiTietDonThuoc in any other mode, both on a PatientService.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.PatientService;

// Generic prescription query with two String args.
public final class PrescriptionQuery implements ThrowingFunction {

    public final int mode;
    public final String argument;
    public final String secondArgument;

    public PrescriptionQuery(String argument, String secondArgument, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final Object apply(Object service) {
        // The two method names differ only in prefix and case, so check the mode before changing a
        // caller; getPrescription in PatientRequests uses mode 1.
        switch (mode) {
            case 0:
                return ((PatientService) service).chitietDonThuoc(argument, secondArgument);
            default:
                return ((PatientService) service).getChiTietDonThuoc(argument, secondArgument);
        }
    }
}
