/*
 * Click handler that finishes the activity hosting the given RearCaptureFragment, closing that
 * screen.
 */
package app.ekyc2;

import android.view.View;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final RearCaptureFragment fragment;

    public CloseActivityClickListener(RearCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
