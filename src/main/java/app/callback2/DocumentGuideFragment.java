package app.callback2;

/**
 * A listener of playback events; each event is reported with a Callback describing when it
 * happened.
 */
public interface DocumentGuideFragment {

    /** When and where an event happened. */
    final class Callback {
    }
}
