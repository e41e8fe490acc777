/*
 * Handles a retry tap. It clears the owner's isResumed flag and tells the host through
 * ResetCallback.onRepeat, then restarts capture when the flag is still false and the owner is in
 * state 1.
 */
package app.ekyc2;

import android.view.View;

final public class RetryClickListener2 implements View.OnClickListener {
    public final PortraitCaptureFragment owner;
    public RetryClickListener2(PortraitCaptureFragment fragment) {
        this.owner = fragment;
    }
    @java.lang.Override
    public void onClick(View view) {
        owner.isResumed = false;
        ((EkycPortraitFragment.ResetCallback) owner.callback).onRepeat();

        // Both fields are read after onRepeat returns, so if that callback sets isResumed or
        // changes currentState, no restart happens.
        if (!owner.isResumed && owner.currentState == 1) {
            owner.startCaptureTask();
        }
    }
}
