/*
 * On click, unless the fragment says to ignore it, calls onReset on the fragment's resultListener,
 * cast to PortraitCallback, when both navigator and listener are non-null.
 */
package app.ekyc2;

import android.view.View;

public final class NextClickListener implements View.OnClickListener {
    public final PortraitCaptureFragment fragment;

    public NextClickListener(PortraitCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.shouldIgnoreClick()) {
            return;
        }
        if (fragment.getNavigator() != null && (fragment.resultListener) != null) {
            ((EkycPortraitFragment.PortraitCallback) fragment.resultListener).onReset();
        }

    }
}
