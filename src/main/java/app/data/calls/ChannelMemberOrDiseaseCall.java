/*
 * Applies one id-based request chosen by kind: 0 calls ChatService.callMemberInChannel, and any
 * other value calls PatientService.loadDsDiUng. The constructor takes the id before the kind, and
 * the service given to apply must match the kind.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.ChatService;

import app.util.function.ThrowingFunction;

public final class ChannelMemberOrDiseaseCall implements ThrowingFunction {
    public final int kind;
    public final String id;

    public ChannelMemberOrDiseaseCall(final String id, final int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object apply(final Object service) {
        switch (kind) {
            case 0:
                return ((ChatService) service).callMemberInChannel(id);
            default:
                return ((PatientService) service).loadDsDiUng(id);
        }
    }
}
