/*
 * Click handler that finishes the activity hosting a DocumentSelectFragment, and does nothing once
 * the fragment is no longer attached.
 */
package app.ekyc2;

import android.view.View;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final DocumentSelectFragment fragment;

    public FinishActivityClickListener(DocumentSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null)
            fragment.getActivity().finish();
    }
}
