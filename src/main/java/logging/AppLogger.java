/*
 * Channels are thin wrappers: each call looks up the Timber tree again and forwards the message,
 * format arguments and throwable unchanged, so nothing is logged until trees are planted in
 * Timber. The four static fields are one shared untagged channel under different names, while
 * tag() builds a new channel on each call.
 */
package logging;

import timber.log.Timber;

/**
 * The app's log facade: every channel hands its messages to Timber, under the channel's tag when
 * it has one.
 */
public final class AppLogger {
    public static final LogChannel logger = new LogChannel(null);
    public static final LogChannel instance = logger;
    public static final LogChannel tree = logger;
    public static final LogChannel log = logger;

    private AppLogger() {
    }

    public static LogChannel tag(String tag) {
        return new LogChannel(tag);
    }

    public static final class LogChannel {
        private final String tag;

        public LogChannel(String tag) {
            this.tag = tag;
        }

        private Timber.Tree tree() {
            // Timber.tag sets the tag only for the next log call on the current thread, so the
            // tree is fetched again in every method instead of being kept in a field. A null tag
            // goes to asTree, which forwards to every planted tree without setting one.
            return tag == null ? Timber.asTree() : Timber.tag(tag);
        }

        public void v(String message, Object... args) {
            tree().v(message, args);
        }

        public void d(String message, Object... args) {
            tree().d(message, args);
        }

        public void d(Throwable t, String message, Object... args) {
            tree().d(t, message, args);
        }

        public void debug(String message, Object... args) {
            d(message, args);
        }

        public void i(String message, Object... args) {
            tree().i(message, args);
        }

        public void i(Throwable t, String message, Object... args) {
            tree().i(t, message, args);
        }

        public void info(String message, Object... args) {
            i(message, args);
        }

        public void w(String message, Object... args) {
            tree().w(message, args);
        }

        public void w(Throwable t, String message, Object... args) {
            tree().w(t, message, args);
        }

        public void w(Throwable t) {
            tree().w(t);
        }

        public void e(String message, Object... args) {
            tree().e(message, args);
        }

        public void e(Throwable t, String message, Object... args) {
            tree().e(t, message, args);
        }

        public void e(Throwable t) {
            tree().e(t);
        }
    }
}
