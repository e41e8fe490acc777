/*
 * Shows the result page of the VnptIdentityActivity it was given, but only while AppConfig.enabled
 * is set; otherwise running it does nothing.
 */
package app.identity;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;

import app.verify.AppConfig;

public final class DeferredStepTask implements Runnable {
    public final VnptIdentityActivity activity;

    public DeferredStepTask(VnptIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!AppConfig.enabled) {
            return;
        }
        this.activity.showResultPage();
    }
}
