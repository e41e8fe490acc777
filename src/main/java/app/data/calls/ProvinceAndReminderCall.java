/*
 * Wraps one int and a kind. Kind 0 asks CatalogService.loadDsTinh for the id, and any other kind
 * sends the id to PatientService.xoaLichNhacThuoc.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;

public final class ProvinceAndReminderCall implements ThrowingFunction {
    // Selects which service call apply() makes.
    public final int kind;
    public final int id;

    @Override
    public final Object apply(Object api) {
        switch (kind) {
            case 0: {
                int id = this.id;
                return ((CatalogService) api).loadDsTinh(id);
            }
            default: {
                int id = this.id;
                return ((PatientService) api).xoaLichNhacThuoc(id);
            }
        }
    }

    /**
     * The argument order is id then kind; loadProvinceList in CatalogRequestBuilder passes kind 0.
     */
    public ProvinceAndReminderCall(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }
}
