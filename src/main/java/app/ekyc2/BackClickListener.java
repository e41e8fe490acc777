/*
 * On click, clears the navigator's documentKind hostActivity reference when a navigator exists,
 * then finishes the fragment's activity, closing the portrait capture screen.
 */
package app.ekyc2;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final PortraitCaptureFragment fragment;

    public BackClickListener(PortraitCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getNavigator() != null) {
            fragment.getNavigator().documentKind.hostActivity = null;
        }

        fragment.getActivity().finish();
    }
}
