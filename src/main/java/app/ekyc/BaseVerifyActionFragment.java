/*
 * Base for verification fragments whose buttons act on the flow: once the view is ready, it takes
 * its presenter from the hosting VerifyProfileActivity.
 */
package app.ekyc;

import android.annotation.SuppressLint;

import app.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class BaseVerifyActionFragment extends BaseFragment {

    public VerifyProfileCallback presenter;
    @Override
    public final void onViewReady() {
        // With no activity, presenter stays null. A host that is not a VerifyProfileActivity fails
        // the cast with ClassCastException.
        if (activity != null) {
            presenter = ((VerifyProfileActivity) activity).callback;
        }
    }
}
