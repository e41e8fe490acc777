/*
 * On click, marks the portrait screen inactive, asks the host callback to repeat, then schedules a
 * check two seconds later on a Handler bound to the calling thread's looper.
 */
package app.ekyc2;

import android.os.Handler;
import android.view.View;

import app.verify.AppConfig;

/**
 * Resets the portrait screen on click. hostCallback must be a ResetCallback, or the cast
 * fails.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final EkycPortraitFragment screen;

    public RetryClickListener(EkycPortraitFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Cleared before onRepeat, so the delayed check sees false unless something sets isActive
        // again within the two seconds.
        screen.isActive = false;
        ((EkycPortraitFragment.ResetCallback) screen.hostCallback).onRepeat();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!screen.isActive && screen.currentState == 1) {
                    String tag = AppConfig.tag;
                }
            }
        }, 2000L);
    }
}
