package app.login2;

/**
 * The SDK's web login screen, as its presenter sees it.
 */
public interface LoginView {
}
