/*
 * Enables the fragment's next button, sets its UI state to 2 and shows portraitBitmap in
 * capturedImage.
 */
package app.ekyc2;

public final class ResultImageUpdater implements Runnable {
    public final EkycPortraitFragment activity;

    public ResultImageUpdater(EkycPortraitFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.nextButton.setEnabled(true);
        activity.setUiState(2);
        activity.capturedImage.setImageBitmap(activity.portraitBitmap);
    }
}
