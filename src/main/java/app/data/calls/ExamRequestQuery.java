/*
 * Holds three values and a mode. apply makes a list request on a CatalogService or a
 * HealthCheckService, and invoke only checks its argument, which lets the same object act as a
 * listener event.
 */
package app.data.calls;

import app.callback2.ResultHolder;
import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.HealthCheckService;
import events.ListenerRegistry;

// Generic multi-argument exam query; also serves as a no-op listener event.
public final class ExamRequestQuery implements ThrowingFunction, ListenerRegistry.Event {

    public final int mode;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public ExamRequestQuery(Object firstArg, Object secondArg, Object thirdArg, int mode) {
        this.mode = mode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object apply(Object service) {
        switch (mode) {
            case 0:
                // All three values must be Strings. The literal "1" is inserted as the second
                // parameter, so the order sent is firstArg, "1", secondArg, thirdArg.
                return ((CatalogService) service).loadDsYeuCauKhamHIS((String) firstArg, "1", (String) secondArg, (String) thirdArg);
            default:
                return ((HealthCheckService) service).dsKhamSucKhoe((String) firstArg, (String) secondArg, (String) thirdArg);
        }
    }

    /**
     * A null argument throws NullPointerException and a non-ResultHolder throws
     * ClassCastException; otherwise there is no effect.
     */
    @Override
    public final void invoke(Object nilController) {
        ((ResultHolder) nilController).getClass();
    }
}
