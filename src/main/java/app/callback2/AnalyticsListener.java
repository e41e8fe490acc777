package app.callback2;

/**
 * A listener of playback events; each event is reported with an EventTime describing when it
 * happened.
 */
public interface AnalyticsListener {

    /** When and where an event happened. */
    final class EventTime {
    }
}
