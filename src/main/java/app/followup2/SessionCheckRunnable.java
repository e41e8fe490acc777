/*
 * Refreshes the API session when ApiSession.SessionState reports it as not valid and does nothing
 * otherwise. Modes 0, 1, 2 and any other value all run this same check, so the mode does not
 * change behaviour.
 */
package app.followup2;

public final class SessionCheckRunnable implements app.util.function.ThrowingRunnable {
    public final int mode;

    public SessionCheckRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // A valid session skips refreshSession, so repeated runs refresh only while the
                // state stays invalid.
                if (!app.session.ApiSession.SessionState.isValid()) {
                    app.session.ApiSession.refreshSession();
                }
                return;
            case 1:
                if (!app.session.ApiSession.SessionState.isValid()) {
                    app.session.ApiSession.refreshSession();
                }
                return;
            case 2:
                if (!app.session.ApiSession.SessionState.isValid()) {
                    app.session.ApiSession.refreshSession();
                }
                return;
            default:
                if (!app.session.ApiSession.SessionState.isValid()) {
                    app.session.ApiSession.refreshSession();
                }
                return;
        }
    }
}
