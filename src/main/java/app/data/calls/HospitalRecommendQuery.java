/*
 * Asks an IoTService for danhSachBenhVienDeNghi with page 1 and size 100; no constructor argument
 * can change either value.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.IoTService;

// Loads recommended hospital list (Bệnh viện đề nghị).
public final class HospitalRecommendQuery implements ThrowingFunction {

    public final int page;
    public final int pageSize;

    public HospitalRecommendQuery() {
        this.page = 1;
        this.pageSize = 100;
    }

    @Override
    public final Object apply(Object service) {
        return ((IoTService) service).danhSachBenhVienDeNghi(page, pageSize);
    }
}
