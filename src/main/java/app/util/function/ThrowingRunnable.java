package app.util.function;

/**
 * Like Runnable, except run may throw checked exceptions to the caller.
 */
public interface ThrowingRunnable {

    void run() throws Exception;
}
