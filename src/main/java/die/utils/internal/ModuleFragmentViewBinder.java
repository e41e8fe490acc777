package die.utils.internal;

import app.status.DocumentTypeFragment;
import app.status.ProxyController;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects the binders registered while it is the current instance and tells them, in order,
 * when the views exist.
 */
public final class ModuleFragmentViewBinder {
    public static ModuleFragmentViewBinder currentInstance;
    private final Set<DocumentTypeFragment> listeners = new LinkedHashSet<>();

    /**
     * The kind is always 7 (a listener set) in the callers.
     */
    public ModuleFragmentViewBinder(int kind) {
    }

    /**
     * Dropped when no instance is current.
     */
    public static void bindViewHelper(DocumentTypeFragment listener) {
        if (currentInstance != null) {
            currentInstance.listeners.add(listener);
        }
    }

    public void notifyListeners(ProxyController finder) {
        for (DocumentTypeFragment listener : listeners) {
            listener.zobrazeno(finder);
        }
    }
}
