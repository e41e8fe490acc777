/*
 * Answers the confirm dialog of the OCR activity. Cancelling finishes that activity; confirming
 * requests its permissions through ActivityLauncher with request code 20190, shared by all three
 * listeners.
 */
package app.ui4;

import app.dispatch.ActivityLauncher;
import app.verify.DialogHelper.ConfirmListener;

import com.telviren.idg.sdk.activity.VnptOcrActivity;

public final class OcrActivityListener implements ConfirmListener {
    public final VnptOcrActivity activity;

    public OcrActivityListener(VnptOcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }

    @Override
    public final void onConfirm() {
        ActivityLauncher.requestPermissions(activity, activity.permissions, 20190);
    }
}
