package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.patient.VNPTPayParam;
import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

/**
 * Request step on the patient service. Kind 9 starts a VNPT Pay payment for the given
 * parameters.
 */
public final class ServiceRequestCall implements ThrowingFunction {
    public final Object param;
    public final int kind;

    public ServiceRequestCall(final Object param, final int kind) {
        this.kind = kind;
        this.param = param;
    }

    @Override
    public final Object apply(final Object service) {
        return ((PatientService) service).khoiTaoVNPTPay((VNPTPayParam) param);
    }
}
