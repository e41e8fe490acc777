/*
 * Holds two strings and a mode, and forwards both, in order, to one of four service calls chosen
 * by the mode.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.HealthCheckService;
import com.briveren.it3.ralvaza.data.service.PatientService;

// Generic health-check query with two String args.
public final class HealthCheckQuery implements ThrowingFunction {

    public final int mode;
    public final String argument;
    public final String secondArgument;

    public HealthCheckQuery(String argument, String secondArgument, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final Object apply(Object service) {
        // Mode 0 needs a HealthCheckService, while modes 1, 2 and every other value need a
        // PatientService; the wrong service type throws ClassCastException.
        switch (mode) {
            case 0:
                return ((HealthCheckService) service).loadBenhVienKSK(argument, secondArgument);
            case 1:
                return ((PatientService) service).getChiTietThanhToanHis(argument, secondArgument);
            case 2:
                return ((PatientService) service).getChiTietVienPhi(argument, secondArgument);
            default:
                return ((PatientService) service).demLichTaiKham(argument, secondArgument);
        }
    }
}
