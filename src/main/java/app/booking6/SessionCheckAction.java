/*
 * Runnable with a case number that ends the ApiSession whenever its state is not active. Through
 * invoke it also forwards that case number to a PlayerEvents.Listener as a state change. Because
 * every branch of run is identical, the case number matters only to invoke.
 */
package app.booking6;

import app.callbacks3.PlayerEvents;
import app.util.function.ThrowingRunnable;
import widget.CalendarViewWidget;
import app.session.ApiSession;

public final class SessionCheckAction implements ThrowingRunnable, CalendarViewWidget.OnDateSelectedListener {
    public final int caseIndex;

    /**
     * obj must be a PlayerEvents.Listener, or the cast throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((PlayerEvents.Listener) obj).onStateChanged(this.caseIndex);
    }

    public SessionCheckAction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public void run() {
        // All six branches, default included, run the same check: an inactive session state calls
        // ApiSession.end(), and an active one is left untouched.
        switch (this.caseIndex) {
            case 0:
                if (!ApiSession.state.isActive()) {
                    ApiSession.end();
                    return;
                }
                return;
            case 1:
                if (!ApiSession.state.isActive()) {
                    ApiSession.end();
                    return;
                }
                return;
            case 2:
                if (!ApiSession.state.isActive()) {
                    ApiSession.end();
                    return;
                }
                return;
            case 3:
                if (!ApiSession.state.isActive()) {
                    ApiSession.end();
                    return;
                }
                return;
            case 4:
                if (!ApiSession.state.isActive()) {
                    ApiSession.end();
                    return;
                }
                return;
            default:
                if (!ApiSession.state.isActive()) {
                    ApiSession.end();
                    return;
                }
                return;
        }
    }
}
