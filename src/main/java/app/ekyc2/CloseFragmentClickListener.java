/*
 * A click listener that finishes the activity hosting the given EkycPortraitFragment; the fragment
 * must still be attached when clicked.
 */
package app.ekyc2;

import android.view.View;

public final class CloseFragmentClickListener implements View.OnClickListener {
    public final EkycPortraitFragment fragment;

    public CloseFragmentClickListener(EkycPortraitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
