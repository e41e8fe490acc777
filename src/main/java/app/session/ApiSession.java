package app.session;

/**
 * Tracks whether an API request is under way. Presenters mark the start of a request (prepare,
 * begin, start, ...) and its end (finish, end); the checks (ensure..., check...) start one only when
 * none is active, and the refresh calls (refresh, renew, restart, ...) start it over.
 */
public final class ApiSession {

    /** The one state; the callers reach it under several names. */
    public static final SessionState state = new SessionState();
    public static final SessionState sessionState = state;
    public static final SessionState current = state;
    public static final SessionState tracker = state;

    private static final ApiSession INSTANCE = new ApiSession();

    static volatile boolean started;
    static volatile boolean active;
    static volatile boolean finished;

    private ApiSession() {
    }

    public static ApiSession getInstance() {
        return INSTANCE;
    }

    public static synchronized void begin() {
        started = true;
        active = true;
        finished = false;
    }

    public static void prepare() {
        begin();
    }

    public static void prepareSession() {
        begin();
    }

    public static void start() {
        begin();
    }

    public static void open() {
        begin();
    }

    public static void beginRequest() {
        begin();
    }

    public static void beforeRequest() {
        begin();
    }

    public static void initialize() {
        begin();
    }

    public static synchronized void finish() {
        active = false;
        finished = true;
    }

    public static void end() {
        finish();
    }

    public static synchronized void ensureActive() {
        if (!active) {
            begin();
        }
    }

    public static void ensure() {
        ensureActive();
    }

    public static void ensureSession() {
        ensureActive();
    }

    public static void ensureCredentials() {
        ensureActive();
    }

    public static void check() {
        ensureActive();
    }

    public static void checkSession() {
        ensureActive();
    }

    public static void refresh() {
        begin();
    }

    public static void refreshSession() {
        begin();
    }

    public static void renew() {
        begin();
    }

    public static void restart() {
        begin();
    }

    public static void repairSession() {
        begin();
    }

    public static synchronized void reset() {
        started = false;
        active = false;
        finished = false;
    }

    public static final class SessionState {

        public static boolean isActive() {
            return active;
        }

        public static boolean isStarted() {
            return started;
        }

        public static boolean isOpen() {
            return active;
        }

        public static boolean isFinished() {
            return finished;
        }

        /** Valid once a request has started and until it finishes. */
        public static boolean isValid() {
            return started && !finished;
        }

        public static boolean isSessionValid() {
            return isValid();
        }
    }
}
