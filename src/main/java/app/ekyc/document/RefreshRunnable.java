/*
 * Posted by setLoading to set the swipe indicator on the UI thread; it reads the fragment's
 * swipeRefreshLayout when it runs, not when it is posted.
 */
package app.ekyc.document;

public final class RefreshRunnable implements Runnable {
    public final NotificationListFragment fragment;
    public final boolean refreshing;

    public RefreshRunnable(NotificationListFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public final void run() {
        NotificationListFragment fragment = this.fragment;
        boolean refreshing = this.refreshing;
        fragment.swipeRefreshLayout.setRefreshing(refreshing);
    }
}
