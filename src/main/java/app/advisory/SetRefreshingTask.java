/*
 * Posted by ResultListFragment.setRefreshing; applies the stored flag to the fragment's refresh
 * layout when the queued task runs.
 */
package app.advisory;

/** Runnable post vào SwipeRefreshLayout.post(). */
public final class SetRefreshingTask implements Runnable {
    public final ResultListFragment fragment;
    public final boolean refreshing;

    public SetRefreshingTask(ResultListFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public final void run() {
        fragment.refreshLayout.setRefreshing(refreshing);
    }
}
