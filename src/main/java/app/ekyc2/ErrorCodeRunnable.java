/*
 * Writes the str_errorCode message in md_red_600 into the card-number view only when that view's
 * text is blank, leaving any existing text and color untouched. It changes views, so it must run
 * on the UI thread.
 */
package app.ekyc2;

import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;
import app.verify.AppUtils;

final public class ErrorCodeRunnable implements java.lang.Runnable {
    public final ValidationFragment fragment;

    public ErrorCodeRunnable(ValidationFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void run() {
        if (AppUtils.isBlank(fragment.validCardNumberView.getText().toString())) {
            fragment.validCardNumberView.setText(fragment.getResources().getString(StringIds.str_errorCode));
            fragment.validCardNumberView.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
        }
    }
}
