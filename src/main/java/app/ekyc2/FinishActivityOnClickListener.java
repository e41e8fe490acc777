/*
 * A dialog listener that finishes the given fragment's activity; the camera permission rationale
 * uses it for Cancel. Finishing is skipped when the fragment is detached, since getActivity then
 * returns null.
 */
package app.ekyc2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class FinishActivityOnClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public FinishActivityOnClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Activity activity = fragment.getActivity();
        if (activity != null) activity.finish();
    }
}
