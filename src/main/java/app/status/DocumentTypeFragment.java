package app.status;

/**
 * A binder told when a screen's views exist: zobrazeno ("shown") receives the screen to look the
 * views up in.
 */
public interface DocumentTypeFragment {
    void zobrazeno(ProxyController state);
}
