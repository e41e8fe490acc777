package app.callback2;

import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArrayList;

import widget.CalendarViewWidget;

/**
 * Collects the media player's playback events: remembers the Callback of the latest event of each
 * kind and hands every event to the registered DocumentGuideFragment listeners.
 */
public class HistoryView {
    public final SparseArray<DocumentGuideFragment.Callback> callbacks = new SparseArray<>();
    public final Listeners loader = new Listeners();

    public DocumentGuideFragment.Callback createCallback() {
        return new DocumentGuideFragment.Callback();
    }

    public void addCallback(DocumentGuideFragment.Callback callback, int eventKind, CalendarViewWidget.OnDateSelectedListener event) {
        callbacks.put(eventKind, callback);
        loader.send(event);
    }

    /** The listeners; once cancelled, no event reaches them. */
    public static final class Listeners {
        public final CopyOnWriteArrayList<DocumentGuideFragment> items = new CopyOnWriteArrayList<>();
        public boolean cancelled;

        public void send(CalendarViewWidget.OnDateSelectedListener event) {
            if (cancelled) {
                return;
            }
            for (DocumentGuideFragment listener : items) {
                event.invoke(listener);
            }
        }

        public void cancel() {
            cancelled = true;
            items.clear();
        }
    }
}
