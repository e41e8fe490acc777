/*
 * A Runnable that writes the front/rear same-type check into ValidationFragment.frontRearCardView:
 * rs_no_sametype in red when isMatch is false, and rs_yes_sametype in green otherwise. It changes
 * views, so it belongs on the UI thread.
 */
package app.ekyc2;

import android.widget.TextView;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.verify.AppConfig;

public final class SameTypeResultUpdater implements Runnable {
    public final ValidationFragment fragment;
    public final boolean isMatch;

    public SameTypeResultUpdater(ValidationFragment fragment, boolean isMatch) {
        this.fragment = fragment;
        this.isMatch = isMatch;
    }

    @Override
    public final void run() {
        final TextView frontRearCardView = fragment.frontRearCardView;
        if (!isMatch) {
            frontRearCardView.setText(StringIds.rs_no_sametype);
            frontRearCardView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
        } else {
            // Only a match increments the shared AppConfig.attempts counter.
            AppConfig.attempts++;
            frontRearCardView.setText(StringIds.rs_yes_sametype);
            frontRearCardView.setTextColor(fragment.getResources().getColor(ColorIds.md_green_600));
        }
    }
}
