package notify;

import app.status.DocumentTypeFragment;
import app.status.ProxyController;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects the binders registered while it is current and tells them, in order, when the views
 * exist.
 */
public final class ViewChangeNotifier {
    public static ViewChangeNotifier current;
    private final Set<DocumentTypeFragment> listeners = new LinkedHashSet<>();

    /**
     * The kind is always 7 (a listener set) in the callers.
     */
    public ViewChangeNotifier(int kind) {
    }

    /**
     * Dropped when no notifier is current.
     */
    public static void registerListener(DocumentTypeFragment listener) {
        if (current != null) {
            current.listeners.add(listener);
        }
    }

    public void notifyViewChanged(ProxyController finder) {
        for (DocumentTypeFragment listener : listeners) {
            listener.zobrazeno(finder);
        }
    }
}
