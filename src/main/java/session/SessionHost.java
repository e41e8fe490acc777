package session;

/**
 * A screen that can start a new login session when asked from outside (a confirm dialog).
 */
public interface SessionHost {
    void startSessionFromOutside();
}
