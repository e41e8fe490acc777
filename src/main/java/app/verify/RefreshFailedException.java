package app.verify;

/**
 * A token refresh that failed and is to be tried again later.
 */
public class RefreshFailedException extends Exception {
    public RefreshFailedException(String message) {
        super(message);
    }
}
