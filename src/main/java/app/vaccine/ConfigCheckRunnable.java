/*
 * Task that refreshes the shared API session when the session state is not valid. The mode chosen
 * at construction does not change the work: every case, including the default, runs the same
 * check.
 */
package app.vaccine;

import app.util.function.ThrowingRunnable;
import app.session.ApiSession;

public final class ConfigCheckRunnable implements ThrowingRunnable {
    public final int mode;

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                // A valid session is left alone, so running this task repeatedly causes no refresh
                // until the state becomes invalid.
                if (!ApiSession.state.isValid()) {
                    ApiSession.refreshSession();
                }
                break;
            case 1:
                if (!ApiSession.state.isValid()) {
                    ApiSession.refreshSession();
                }
                break;
            case 2:
                if (!ApiSession.state.isValid()) {
                    ApiSession.refreshSession();
                }
                break;
            default:
                if (!ApiSession.state.isValid()) {
                    ApiSession.refreshSession();
                }
        }

    }

    public ConfigCheckRunnable(int mode) {
        this.mode = mode;
    }
}
