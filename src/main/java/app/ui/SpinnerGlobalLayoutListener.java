/*
 * Sizes a SmartMaterialSpinner's drop-down once the spinner has been laid out. On its first call
 * the listener unregisters itself. If the spinner has a non-zero size, it sets the drop-down
 * width, and also the offsets and error text when no positive vertical offset has been set yet.
 * When h() returns true, it resets the width and vertical offset to 0.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;

public final class SpinnerGlobalLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SmartMaterialSpinner spinner;

    public SpinnerGlobalLayoutListener(SmartMaterialSpinner spinner) {
        super();
        this.spinner = spinner;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing the listener first makes it one-shot: later layouts never call it again, even
        // if the size check below fails this time.
        this.spinner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.spinner.getWidth() != 0 && this.spinner.getHeight() != 0) {
            SmartMaterialSpinner spinner = this.spinner;
            int width = spinner.getWidth();
            // Unless S is set, u0 is taken off both sides: a width of 400 with u0 of 16 gives a
            // drop-down 368 wide.
            spinner.setDropDownWidth(width - (spinner.S ? 0 : spinner.u0 * 2));
            // A positive offset already in place is kept; only zero or negative values are
            // replaced.
            if (spinner.getDropDownVerticalOffset() <= 0) {
                int extraOffset = spinner.f(spinner.Q0);
                int contentBottom = spinner.getHeight() - spinner.getPaddingBottom();
                // For example, height 120, bottom padding 8, m0 4 and an extra offset of 6 give
                // 112 + 4 + 6 = 122.
                spinner.setDropDownVerticalOffset(contentBottom + spinner.m0 + extraOffset);
                spinner.setDropDownHorizontalOffset((spinner.S ? 0 : spinner.u0) - spinner.getPaddingLeft());
                spinner.E1 = true;
                spinner.setErrorText(spinner.S0);
            }
        }
        // This runs after the block above, so when h() is true it overwrites the width and offset
        // just set with 0.
        if (this.spinner.h()) {
            this.spinner.setDropDownWidth(0);
            this.spinner.setDropDownVerticalOffset(0);
        }
    }
}
