/*
 * A dialog button listener that finishes the activity given at construction, whichever button was
 * pressed; ErrorDialogFragment uses it for its OK button.
 */
package app.ekyc2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class CloseActivityOnClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CloseActivityOnClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
