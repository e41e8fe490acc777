/*
 * Stores one int and, when applied to a PatientService, passes it unchanged to setDaDoc.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

public final class SetDaDocCall implements ThrowingFunction {
    public final int value;

    public SetDaDocCall(final int value) {
        this.value = value;
    }

    @Override
    public final Object apply(final Object service) {
        return ((PatientService) service).setDaDoc(value);
    }
}
