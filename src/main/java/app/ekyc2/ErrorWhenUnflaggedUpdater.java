/*
 * Mirrors ErrorWhenFlaggedUpdater with the condition inverted: only when isSuccess is false, it
 * writes str_errorCode in red to the ResultFragment's identity, passport and driver error labels.
 * The identity label gets its color from getResources().getColor, the other two from
 * EnumHelper.setTextColorFromRes.
 */
package app.ekyc2;

import app.lottie.EnumHelper;
import app.ekyc.resources.ColorIds;
import app.ekyc.resources.StringIds;

public final class ErrorWhenUnflaggedUpdater implements Runnable {
    public final ResultFragment fragment;
    public final boolean isSuccess;

    public ErrorWhenUnflaggedUpdater(ResultFragment fragment, boolean isSuccess) {
        this.fragment = fragment;
        this.isSuccess = isSuccess;
    }

    @Override
    public final void run() {
        if (!isSuccess) {
            fragment.identityErrorText.setText(fragment.getResources().getString(StringIds.str_errorCode));
            fragment.identityErrorText.setTextColor(fragment.getResources().getColor(ColorIds.md_red_600));
            fragment.passportErrorText.setText(fragment.getString(StringIds.str_errorCode));
            EnumHelper.setTextColorFromRes(fragment, ColorIds.md_red_600, fragment.passportErrorText);


            fragment.driverErrorText.setText(fragment.getString(StringIds.str_errorCode));
            EnumHelper.setTextColorFromRes(fragment, ColorIds.md_red_600, fragment.driverErrorText);

        }
    }
}
