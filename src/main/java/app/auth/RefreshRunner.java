package app.auth;

/**
 * The failure listener's view of a token refresh: the refresher that schedules the next try.
 */
public final class RefreshRunner {
    public final IndexAdapter refresher;

    public RefreshRunner(IndexAdapter refresher) {
        this.refresher = refresher;
    }
}
