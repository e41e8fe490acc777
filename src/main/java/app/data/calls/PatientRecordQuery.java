/*
 * Holds two strings and a mode, and forwards both to one of three PatientService calls in the
 * order given to the constructor.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.PatientService;

// Generic patient-record query with two String args.
public final class PatientRecordQuery implements ThrowingFunction {

    public final int mode;
    public final String argument;
    public final String secondArgument;

    public PatientRecordQuery(String argument, String secondArgument, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final Object apply(Object service) {
        // Mode 0 calls dsLichTiem and mode 1 calls getChiTietBenhAn, while any other value falls
        // through to getChiTietChuanDoanHA; a non-PatientService input throws ClassCastException.
        switch (mode) {
            case 0:
                return ((PatientService) service).dsLichTiem(argument, secondArgument);
            case 1:
                return ((PatientService) service).getChiTietBenhAn(argument, secondArgument);
            default:
                return ((PatientService) service).getChiTietChuanDoanHA(argument, secondArgument);
        }
    }
}
