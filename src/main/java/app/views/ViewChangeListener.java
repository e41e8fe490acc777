package app.views;

/**
 * Told by app.viewbinding.ViewChangeNotifier once the host's views exist.
 */
public interface ViewChangeListener {
    void onViewsChanged(views.ViewFinder finder);
}
