package app.ekyc2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Ends the activity captured when the dialog was built, whether or not still shown.
 */
public final class FinishClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public FinishClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
