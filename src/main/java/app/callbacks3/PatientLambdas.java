package app.callbacks3;

import com.briveren.it3.ralvaza.data.service.PatientService;

import app.util.function.ThrowingFunction;

/**
 * Patient service steps of the home screen (PatientPresenter); kind chooses which.
 */
public final class PatientLambdas implements ThrowingFunction {

    public final int kind;

    public PatientLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 12: the accounts linked to the user (reloadPatients, hideLoadingIndicator).
     */
    @Override
    public Object apply(Object service) {
        return ((PatientService) service).getDsTaiKhoan();
    }
}
