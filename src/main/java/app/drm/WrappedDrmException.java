package app.drm;

/**
 * Checked exception that can carry another exception as its cause.
 */
public final class WrappedDrmException extends Exception {
    public WrappedDrmException() { }

    public WrappedDrmException(Exception cause) {
        super(cause);
    }
}
