/*
 * Holds three strings and a mode, and forwards them to one of three list calls; only the
 * CatalogService branch adds an extra fixed argument.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;

// Generic clinic, reminder or notification query with three String args.
public final class ReminderQuery implements ThrowingFunction {

    public final int mode;
    public final String argument;
    public final String secondArgument;
    public final String thirdArgument;

    public ReminderQuery(int mode, String argument, String secondArgument, String thirdArgument) {
        this.mode = mode;
        this.argument = argument;
        this.secondArgument = secondArgument;
        this.thirdArgument = thirdArgument;
    }

    @Override
    public final Object apply(Object service) {
        // In mode 0 the literal "1" is inserted second, giving argument, "1", secondArgument,
        // thirdArgument. Mode 1 and every other value send the three strings unchanged to a
        // PatientService.
        switch (mode) {
            case 0:
                return ((CatalogService) service).loadDsPhongKhamHIS(argument, "1", secondArgument, thirdArgument);
            case 1:
                return ((PatientService) service).dsLichNhacThuoc(argument, secondArgument, thirdArgument);
            default:
                return ((PatientService) service).loadDSThongBao(argument, secondArgument, thirdArgument);
        }
    }
}
