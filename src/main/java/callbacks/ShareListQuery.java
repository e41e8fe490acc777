package callbacks;

import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

/**
 * Asks the patient service for a list of health-record shares; kind 15 is the list of records
 * this user is sharing now, kind 9 the counts of the sharing lists.
 */
public final class ShareListQuery implements ThrowingFunction {
    public final int kind;

    public ShareListQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object service) {
        if (kind == 9) {
            return ((PatientService) service).countChiaSe();
        }
        return ((PatientService) service).getDangChiaSe();
    }
}
