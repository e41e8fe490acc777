package app.callbacks3;

import com.briveren.it3.ralvaza.data.service.PatientService;

import app.session.ApiSession;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;

/**
 * Steps of the home screen's start and facility requests (PatientPresenter); kind chooses which.
 */
public final class LinkedPatientLambdas implements ThrowingFunction, ThrowingRunnable {

    public final int kind;

    public LinkedPatientLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 11: the home information (start).
     */
    @Override
    public Object apply(Object service) {
        return ((PatientService) service).getHomeInfo();
    }

    /**
     * Kind 19 runs once the facility lookup has ended: the session is refreshed when it is not
     * valid.
     */
    @Override
    public void run() {
        if (!ApiSession.sessionState.isValid()) {
            ApiSession.refreshSession();
        }
    }
}
