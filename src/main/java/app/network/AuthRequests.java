package app.network;

import app.util.errors.ServiceFactory;

/**
 * Requests of the auth service that stand apart from one screen.
 */
public final class AuthRequests {

    private static AuthRequests instance;

    public static synchronized AuthRequests getInstance() {
        if (instance == null) {
            instance = new AuthRequests();
        }
        return instance;
    }

    /**
     * Drops the requests still in flight before a new login starts.
     */
    public static void disposeAllService() {
        ServiceFactory.getInstance().disposeAllService();
    }
}
