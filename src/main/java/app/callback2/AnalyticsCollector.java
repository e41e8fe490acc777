package app.callback2;

import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArrayList;

import widget.CalendarViewWidget;

/**
 * Collects the media player's playback events: remembers the EventTime of the latest event of each
 * kind and hands every event to the registered AnalyticsListener listeners.
 */
public class AnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> callbacks = new SparseArray<>();
    public final Listeners loader = new Listeners();

    public AnalyticsListener.EventTime createCallback() {
        return new AnalyticsListener.EventTime();
    }

    public void addCallback(AnalyticsListener.EventTime callback, int eventKind, CalendarViewWidget.OnDateSelectedListener event) {
        callbacks.put(eventKind, callback);
        loader.send(event);
    }

    /** The listeners; once cancelled, no event reaches them. */
    public static final class Listeners {
        public final CopyOnWriteArrayList<AnalyticsListener> items = new CopyOnWriteArrayList<>();
        public boolean cancelled;

        public void send(CalendarViewWidget.OnDateSelectedListener event) {
            if (cancelled) {
                return;
            }
            for (AnalyticsListener listener : items) {
                event.invoke(listener);
            }
        }

        public void cancel() {
            cancelled = true;
            items.clear();
        }
    }
}
