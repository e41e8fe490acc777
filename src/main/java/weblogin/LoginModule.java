package weblogin;

import javax.inject.Provider;

/**
 * Holds the provider of the web login presenter, so each fragment gets its presenter later.
 */
public final class LoginModule {
    public final Provider presenterProvider;

    public LoginModule(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }
}
