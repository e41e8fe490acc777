package app.logging;

import logging.AppLogger.LogChannel;

/**
 * The same log facade as logging.AppLogger, under the names some callers use.
 */
public final class AppLogger {
    public static final LogChannel logger = logging.AppLogger.logger;
    public static final LogChannel printer = logger;
    public static final LogChannel root = logger;

    private AppLogger() {
    }

    public static LogChannel forTag(String tag) {
        return logging.AppLogger.tag(tag);
    }

    public static void d(String message, Object... args) {
        logger.d(message, args);
    }
}
