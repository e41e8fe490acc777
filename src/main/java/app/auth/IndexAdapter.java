package app.auth;

import android.os.Handler;

import com.google.android.gms.common.logging.Logger;

/**
 * Schedules the refresh of a token: the task posted on the handler after delaySeconds, and the
 * time (ms) when the current token expires. TokenManager's failure listener doubles the delay.
 */
public final class IndexAdapter {
    public static final Logger logger = new Logger("TokenRefresher", "Refresher:");

    public final Handler handler;
    public final Runnable refreshTask;
    public long delaySeconds = 30L;
    public long expiresAt;

    public IndexAdapter(Handler handler, Runnable refreshTask) {
        this.handler = handler;
        this.refreshTask = refreshTask;
    }
}
