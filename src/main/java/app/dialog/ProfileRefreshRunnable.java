/*
 * Carries a refresh flag captured at construction and, when run, applies it to the profile list
 * fragment's refresh layout, so it can be posted for later execution.
 */
package app.dialog;

public final class ProfileRefreshRunnable implements Runnable {
    public final boolean refreshing;
    public final ProfileListFragment screen;

    public ProfileRefreshRunnable(ProfileListFragment profileListFragment, boolean refreshing) {
        this.screen = profileListFragment;
        this.refreshing = refreshing;
    }

    @Override
    public final void run() {
        ProfileListFragment fragment = this.screen;
        boolean refreshing = this.refreshing;
        fragment.refreshLayout.setRefreshing(refreshing);
    }
}
