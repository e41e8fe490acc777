package app.viewbinding;

import app.views.ViewChangeListener;
import views.ViewFinder;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects the listeners registered while it is current and tells them, in order, when the
 * views have changed.
 */
public final class ViewChangeNotifier {
    public static ViewChangeNotifier current;
    private final Set<ViewChangeListener> listeners = new LinkedHashSet<>();

    /**
     * The kind is always 7 (a listener set) in the callers.
     */
    public ViewChangeNotifier(int kind) {
    }

    /**
     * Dropped when no notifier is current.
     */
    public static void register(ViewChangeListener listener) {
        if (current != null) {
            current.listeners.add(listener);
        }
    }

    public void notifyViewChanged(ViewFinder finder) {
        for (ViewChangeListener listener : listeners) {
            listener.onViewsChanged(finder);
        }
    }
}
