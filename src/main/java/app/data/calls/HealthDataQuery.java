/*
 * Requests one page of health readings from an IoTService, using two caller strings.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.IoTService;

// Loads health data list (Dữ liệu sức khỏe).
public final class HealthDataQuery implements ThrowingFunction {

    public final int page;
    public final int pageSize;
    public final String firstArg;
    public final String secondArg;

    public HealthDataQuery(String firstArg, String secondArg) {
        // The request always asks for page 1 with size 100, and no constructor lets a caller
        // change either.
        this.page = 1;
        this.pageSize = 100;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object apply(Object service) {
        return ((IoTService) service).danhSachDoSucKhoe(page, pageSize, firstArg, secondArg);
    }
}
