/*
 * Passes the held record to the patient service's themDiUng call and returns its result. The kind
 * is stored but apply never reads it, so data must always be a DiUng.
 */
package app.callbacks3;

import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

/**
 * Request step on the patient service. Kind 8 adds the given allergy record.
 */
public final class AllergyCreateCall implements ThrowingFunction {
    public final Object data;
    public final int kind;

    public AllergyCreateCall(final Object data, final int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object apply(final Object service) {
        return ((PatientService) service).themDiUng((DiUng) data);
    }
}
