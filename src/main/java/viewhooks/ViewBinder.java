package viewhooks;

import app.status.DocumentTypeFragment;
import app.status.ProxyController;

/**
 * Binds a host's views once they exist.
 */
public interface ViewBinder extends DocumentTypeFragment {
    void onViewChanged(ViewFinder finder);

    @Override
    default void zobrazeno(ProxyController finder) {
        onViewChanged((ViewFinder) finder);
    }
}
