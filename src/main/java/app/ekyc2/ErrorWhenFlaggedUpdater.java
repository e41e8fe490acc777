/*
 * When isError is true, writes str_errorCode in red to the ResultFragment's identity, passport and
 * driver error labels; when false it changes nothing. The identity label is colored through
 * getResources().getColor directly, while the other two go through EnumHelper.setTextColorFromRes
 * with the same color id.
 */
package app.ekyc2;

import app.lottie.EnumHelper;
import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;

public final class ErrorWhenFlaggedUpdater implements Runnable {
    public final ResultFragment fragment;
    public final boolean isError;

    public ErrorWhenFlaggedUpdater(ResultFragment fragment, boolean isError) {
        this.fragment = fragment;
        this.isError = isError;
    }

    @Override
    public final void run() {
        if (isError) {
            fragment.identityErrorText.setText(fragment.getResources().getString(StringIds.str_errorCode));
            fragment.identityErrorText.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
            fragment.passportErrorText.setText(fragment.getString(StringIds.str_errorCode));
            EnumHelper.setTextColorFromRes(fragment, ColorIds.md_red_600, fragment.passportErrorText);

            fragment.driverErrorText.setText(fragment.getString(StringIds.str_errorCode));
            EnumHelper.setTextColorFromRes(fragment, ColorIds.md_red_600, fragment.driverErrorText);
        }

    }
}
