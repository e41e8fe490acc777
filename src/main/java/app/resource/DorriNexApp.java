package app.resource;

/**
 * The application of the embedded SDK: BaseApplication's graph and session state, plus the
 * section of the account screens that is open (cleared when the authentication screen closes).
 */
public class DorriNexApp extends BaseApplication {
    public Object activeSection;
    /** The web login that is under way; cleared once its user info has come. */
    public Object pendingLogin;
}
