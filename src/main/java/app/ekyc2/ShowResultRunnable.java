/*
 * Shows the owner's result: it enables Next, switches the owner to state 2, and displays
 * croppedBitmap in the captured-image view.
 */
package app.ekyc2;

final public class ShowResultRunnable implements java.lang.Runnable {
    public final PortraitCaptureFragment owner;
    public ShowResultRunnable(PortraitCaptureFragment fragment) {
        this.owner = fragment;
    }
    @java.lang.Override
    public final void run() {
        owner.nextButton.setEnabled(true);
        owner.setState(2);
        owner.capturedImage.setImageBitmap(owner.croppedBitmap);
    }
}
