package callbacks;

import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

/**
 * Asks the patient service for a list of health-record shares; kind 15 is the list of records
 * this user is sharing now.
 */
public final class ShareListQuery implements ThrowingFunction {
    public final int kind;

    public ShareListQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object service) {
        return ((PatientService) service).getDangChiaSe();
    }
}
