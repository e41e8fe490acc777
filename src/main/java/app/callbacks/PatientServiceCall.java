package app.callbacks;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.model.patient.ThemGiayToParam;
import com.briveren.it3.ralvaza.data.service.PatientService;

/**
 * A step that receives the patient service and sends the request argument it holds. Kind 7 adds a
 * document (themGiayTo) to the health record.
 */
public final class PatientServiceCall implements ThrowingFunction {
    public final Object target;
    public final int kind;

    public PatientServiceCall(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object service) {
        return ((PatientService) service).themGiayTo((ThemGiayToParam) target);
    }
}
