/*
 * A Runnable that writes an expiry result into ValidationFragment.expireCardView. When success is
 * true it shows rs_het_han in red; otherwise it shows rs_con_han in green. It changes views, so it
 * belongs on the UI thread.
 */
package app.ekyc2;

import android.widget.TextView;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.verify.AppConfig;

public final class ExpireCardResultUpdater implements Runnable {
    public final ValidationFragment fragment;
    public final boolean success;

    public ExpireCardResultUpdater(ValidationFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public final void run() {
        final TextView expireCardView = fragment.expireCardView;
        if (success) {
            expireCardView.setText(StringIds.rs_het_han);
            expireCardView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
        } else {
            // Only the false branch increments the shared AppConfig.attempts counter.
            AppConfig.attempts++;
            expireCardView.setText(StringIds.rs_con_han);
            expireCardView.setTextColor(fragment.getResources().getColor(ColorIds.md_green_600));
        }
    }
}
