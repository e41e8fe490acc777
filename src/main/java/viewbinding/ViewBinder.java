package viewbinding;

import app.status.DocumentTypeFragment;
import app.status.ProxyController;

/**
 * Binds a host's views once they exist; a host overrides the binding method it uses.
 */
public interface ViewBinder extends DocumentTypeFragment {
    default void bindViews(ViewFinder finder) {
    }

    default void setViewValues(ViewFinder finder) {
    }

    @Override
    default void zobrazeno(ProxyController finder) {
        bindViews((ViewFinder) finder);
        setViewValues((ViewFinder) finder);
    }
}
