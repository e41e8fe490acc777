package tasks;

import app.history2.RegistrationHistoryFragment;

/**
 * Posted to a list so the swipe refresh spinner is set after the adapter change. Kind 1: the
 * registration history screen.
 */
public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final Object fragment;
    public final boolean refreshing;

    public RefreshRunnable(int kind, Object fragment, boolean refreshing) {
        this.kind = kind;
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        ((RegistrationHistoryFragment) this.fragment).swipeRefresh.setRefreshing(this.refreshing);
    }
}
