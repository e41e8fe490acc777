package views;

import app.status.DocumentTypeFragment;
import app.status.ProxyController;

/**
 * A screen that binds its views once its layout is in place: AccountStore.notifyListeners calls
 * zobrazeno with the screen's ViewFinder, which is handed down this chain of bind methods until it
 * reaches the one the screen overrides.
 */
public interface ViewBinder extends DocumentTypeFragment {

    @Override
    default void zobrazeno(ProxyController state) {
        bindViews((ViewFinder) state);
    }

    default void bindViews(ViewFinder finder) {
        onViewChanged(finder);
    }

    default void onViewChanged(ViewFinder finder) {
        onViewsBound(finder);
    }

    default void onViewsBound(ViewFinder finder) {
        onBindViews(finder);
    }

    default void onBindViews(ViewFinder finder) {
        initViews(finder);
    }

    default void initViews(ViewFinder finder) {
        onCallbackReceived(finder);
    }

    default void onCallbackReceived(ViewFinder finder) {
        onDataReady(finder);
    }

    default void onDataReady(ViewFinder finder) {
        onViewsReady(finder);
    }

    default void onViewsReady(ViewFinder finder) {
        onViewsChanged(finder);
    }

    default void onViewsChanged(ViewFinder finder) {
        onCreateView(finder);
    }

    default void onCreateView(ViewFinder finder) {
        setViewValues(finder);
    }

    default void setViewValues(ViewFinder finder) {
        bind(finder);
    }

    default void bind(ViewFinder finder) {
        bindViewFields(finder);
    }

    default void bindViewFields(ViewFinder finder) {
    }
}
