package app.identity;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import app.verify.AppConfig;

/**
 * Posted to the UI thread when a step of VerifyStepsTask has its answer: kind 0 after the face
 * compare, 1 after add-face, 2 after the face verify (scanning). The loader goes away and the
 * activity returns its results; while scanning is on, only kind 2 finishes it.
 */
public final class PortraitResultTask implements Runnable {
    public final VnptPortraitActivity activity;
    public final int kind;

    public PortraitResultTask(VnptPortraitActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (AppConfig.scanning && kind != 2) {
            return;
        }
        activity.dismissLoading();
        VnptPortraitActivity.finishWithResult(activity);
    }
}
