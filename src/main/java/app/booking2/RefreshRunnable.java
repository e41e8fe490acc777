/*
 * Runnable that sets the host fragment's swipe-refresh indicator to the on/off state fixed at
 * construction, so the change can be handed off and applied whenever it is run.
 */
package app.booking2;

public final class RefreshRunnable implements Runnable {
    public final PatientSelectBaseFragment host;
    public final boolean refreshing;

    public RefreshRunnable(final PatientSelectBaseFragment host, final boolean refreshing) {
        this.host = host;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        final PatientSelectBaseFragment host = this.host;
        final boolean refreshing = this.refreshing;
        host.swipeRefresh.setRefreshing(refreshing);
    }
}
