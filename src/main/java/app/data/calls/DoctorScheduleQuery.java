/*
 * Builds one of two CatalogService calls; the constructor used fixes the mode, so callers pick the
 * request by choosing the constructor.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;

// Generic multi-argument doctor list or schedule query.
public final class DoctorScheduleQuery implements ThrowingFunction {

    public final int mode;
    public final String key;
    public final String secondArg;
    public final String thirdArg;
    public final Object firstArg;

    /**
     * Mode 0, with key fixed to "1": new DoctorScheduleQuery(5, "a", "b") later calls
     * getDmBacSiV2(5, "1", "a", "b").
     */
    public DoctorScheduleQuery(Integer firstArg, String secondArg, String thirdArg) {
        this.mode = 0;
        this.firstArg = firstArg;
        this.key = "1";
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Mode 1; firstArg here is the fourth parameter and is passed last to getGioKhamHIS, after
     * key, secondArg and thirdArg.
     */
    public DoctorScheduleQuery(String key, String secondArg, String thirdArg, String firstArg) {
        this.mode = 1;
        this.key = key;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
    }

    @Override
    public final Object apply(Object service) {
        switch (mode) {
            case 0:
                return ((CatalogService) service).getDmBacSiV2((Integer) firstArg, key, secondArg, thirdArg);
            default:
                return ((CatalogService) service).getGioKhamHIS(key, secondArg, thirdArg, (String) firstArg);
        }
    }
}
