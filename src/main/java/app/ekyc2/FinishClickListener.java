/*
 * Finishes an activity from either a dialog button or a view click. Each constructor fills only
 * one field: dialog clicks need the activity constructor, and view clicks need the fragment
 * constructor.
 */
package app.ekyc2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

    public final Activity activity;
    public final EkycFrontFragment owner;

    public FinishClickListener(FragmentActivity activity) {
        this.activity = activity;
        this.owner = null;
    }

    public FinishClickListener(EkycFrontFragment fragment) {
        this.activity = null;
        this.owner = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }

    @java.lang.Override
    public void onClick(View view) {
        // The fragment's activity is looked up at click time, not at construction.
        owner.getActivity().finish();
    }
}
