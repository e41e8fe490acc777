/*
 * A Runnable that writes the card check result into ValidationFragment.validCardView: rs_card_fake
 * in red when isReal is false, and rs_card_real in green otherwise. It changes views, so it
 * belongs on the UI thread.
 */
package app.ekyc2;

import android.widget.TextView;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.verify.AppConfig;

public final class CardAuthenticityUpdater implements Runnable {
    public final ValidationFragment fragment;
    public final boolean isReal;

    public CardAuthenticityUpdater(ValidationFragment fragment, boolean isReal) {
        this.fragment = fragment;
        this.isReal = isReal;
    }

    @Override
    public final void run() {
        final TextView validCardView = fragment.validCardView;
        if (!isReal) {
            validCardView.setText(StringIds.rs_card_fake);
            validCardView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
        } else {
            // Only the real case increments the shared AppConfig.attempts counter.
            AppConfig.attempts++;
            validCardView.setText(StringIds.rs_card_real);
            validCardView.setTextColor(fragment.getResources().getColor(ColorIds.md_green_600));
        }
    }
}
