/*
 * Wraps a ProgressView in a non-cancelable Dialog; the setters write straight to the view and
 * return this so calls can be chained before show(). show and hide check isShowing first, so
 * repeated calls do nothing. showResult reuses the same dialog, replacing its text and closing it
 * through a main-thread Handler after RESULT_DELAY_MS.
 */
package loading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal loading indicator: a spinner with a text over the screen. showSuccess and showError
 * show the outcome for a moment and then close it.
 */
public final class LoadingOverlay {
    private static final long RESULT_DELAY_MS = 1000L;

    public final Dialog dialog;
    public final ProgressView progressView;
    // How far the progress is, in percent, or how long it may show (setTimeOut).
    public int progressValue;

    public LoadingOverlay(Context context) {
        progressView = new ProgressView(context);
        dialog = new Dialog(context);
        // Back presses and touches outside do not close the dialog, so it stays until hide() runs.
        dialog.setCancelable(false);
        dialog.setContentView(progressView);
    }

    public LoadingOverlay setBackgroundColor(int color) {
        progressView.setBackgroundColor(color);
        return this;
    }

    public LoadingOverlay setProgressColor(int color) {
        progressView.setProgressColor(color);
        return this;
    }

    public LoadingOverlay setTextColor(int color) {
        progressView.setTextColor(color);
        return this;
    }

    public LoadingOverlay setText(CharSequence text) {
        progressView.setText(text);
        return this;
    }

    public LoadingOverlay setTimeOut(int value) {
        progressValue = value;
        return this;
    }

    public LoadingOverlay show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showSuccess() {
        showResult("Thành công");
    }

    public void showError() {
        showResult("Thất bại");
    }

    private void showResult(CharSequence text) {
        progressView.setText(text);
        show();
        // Posted on the main looper so hide() runs on the UI thread; the dialog closes 1000 ms
        // after the call even if show() was called again meanwhile. The spinner keeps spinning
        // beside the result text until then.
        new Handler(Looper.getMainLooper()).postDelayed(this::hide, RESULT_DELAY_MS);
    }

    /**
     * The spinner and its text.
     */
    public static final class ProgressView extends LinearLayout {
        public final ProgressBar bar;
        public final TextView label;

        public ProgressView(Context context) {
            super(context);
            // Vertical with center gravity: spinner above, text below, both centered.
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // A ProgressBar built without a style is the indeterminate spinner, which is why
            // setProgressColor tints the indeterminate drawable.
            bar = new ProgressBar(context);
            label = new TextView(context);
            addView(bar);
            addView(label);
        }

        public void setProgressColor(int color) {
            bar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }

        public void setTextColor(int color) {
            label.setTextColor(color);
        }

        public void setText(CharSequence text) {
            label.setText(text);
        }
    }
}
