/*
 * Click handler for a RearCaptureFragment that drops repeat taps within one second, then asks the
 * host activity's documentKind to take a picture with the argument false.
 */
package app.ekyc2;

import android.view.View;

public final class DebouncedFragmentClickListener implements View.OnClickListener {
    public final RearCaptureFragment fragment;

    public DebouncedFragmentClickListener(RearCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.shouldIgnoreClick()) {
            return;
        }

        if (fragment.getNavigator() != null) {
            fragment.getNavigator().documentKind.takePicture(false);
        }
    }
}
