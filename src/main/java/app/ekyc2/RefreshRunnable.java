/*
 * Runnable that restarts capture by calling startCaptureTask on its PortraitCaptureFragment.
 */
package app.ekyc2;

final public class RefreshRunnable implements java.lang.Runnable {
    public final PortraitCaptureFragment owner;
    public RefreshRunnable(PortraitCaptureFragment fragment) {
        this.owner = fragment;
    }
    @java.lang.Override
    public final void run() {
        owner.startCaptureTask();
    }
}
