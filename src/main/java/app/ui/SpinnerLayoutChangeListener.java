/*
 * Scrolls o so that position F sits at the top whenever a layout pass moves the watched view's
 * bottom edge up or down.
 */
package app.ui;

import android.view.View;

public final class SpinnerLayoutChangeListener
        implements View.OnLayoutChangeListener {

    public final com.chivorn.smartmaterialspinner.a_2 spinner;

    public SpinnerLayoutChangeListener(com.chivorn.smartmaterialspinner.a_2 spinner) {
        super();
        this.spinner = spinner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        com.chivorn.smartmaterialspinner.a_2 spinner = this.spinner;
        // Keep the selected position in view when the list height changes
        if (bottom < oldBottom || bottom > oldBottom) {
            // A negative F skips the scroll. Otherwise position F is brought to offset 0 from the
            // top over 10 ms.
            if (spinner.F >= 0 && spinner.o.isSmoothScrollbarEnabled()) {
                spinner.o.smoothScrollToPositionFromTop(spinner.F, 0, 10);
            }
        }
    }
}
