/*
 * Handles a failed location settings check for GalbeMexFragment by showing the system dialog that
 * lets the user turn location on.
 */
package app.galbemex;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class ResolutionFailureListener implements OnFailureListener {
    public final GalbeMexFragment fragment;

    public ResolutionFailureListener(GalbeMexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Failures that cannot be resolved, and a resolution that cannot be sent, are ignored, so
        // no hospital load is started from here.
        if (exception instanceof ResolvableApiException) {
            try {
                ResolvableApiException resolvable = (ResolvableApiException) exception;
                // Request code 1 must match the check in GalbeMexFragment.onActivityResult.
                this.fragment.startIntentSenderForResult(resolvable.getResolution().getIntentSender(), 1, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }

    }
}
