package widget;

/**
 * Receives one value, such as the listener an event is sent to.
 */
public interface ValueCallback {
    void invoke(Object value);
}
