/*
 * Dialog button handler that finishes the activity the given fragment is attached to at click
 * time. It does nothing once the fragment has no activity.
 */
package app.ekyc2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final Fragment fragment;

    public CancelClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
