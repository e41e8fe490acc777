package app.callback2;

/**
 * A listener of playback analytics events. Details and Listener are the forms in which the
 * event sources hand it on.
 */
public interface ResultHolder {

    /** Receives the details of one event. */
    interface Details {
    }

    /** Receives events of one source. */
    interface Listener {
    }
}
