package app.auth;

/**
 * Has no fields; toString always prints null for all three values.
 */
public final class DorriNexAuthenticator {
    public DorriNexAuthenticator() {
    }

    @Override
    public final String toString() {
        return "DorriNexAuthenticator{" +
                "message = '" + null + '\'' +
                ",authenticator = '" + null + '\'' +
                ",status = '" + null + '\'' +
                "}";
    }
}
