/*
 * Routes one id to one of three services by kind: 0 calls ChatService.showTinNhanChuaDoc, 1 calls
 * PatientService.checkBHYT, and any other value calls QLHKService.danhSachCSYT. The service given
 * to apply must match the kind, or the cast throws.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.ChatService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

import app.util.function.ThrowingFunction;

public final class UnreadMessagesOrInsuranceCall implements ThrowingFunction {
    public final int kind;
    public final String id;

    public UnreadMessagesOrInsuranceCall(final String id, final int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object apply(final Object service) {
        switch (kind) {
            case 0:
                return ((ChatService) service).showTinNhanChuaDoc(id);
            case 1:
                return ((PatientService) service).checkBHYT(id);
            default:
                return ((QLHKService) service).danhSachCSYT(id);
        }
    }
}
