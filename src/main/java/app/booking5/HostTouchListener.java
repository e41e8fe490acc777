/*
 * A touch listener serves two host types, chosen by kind: kind 0 calls onSubmit on a
 * BookingFormFragment, and any other kind calls onBackPressed on a BaseRegistrationStep1Fragment.
 * The view's own touch handling still runs afterwards.
 */
package app.booking5;

import android.view.MotionEvent;
import android.view.View;

import app.base.BaseFragment;
import app.booking6.BaseRegistrationStep1Fragment;

public final class HostTouchListener
implements View.OnTouchListener {
    public final int kind;
    public final BaseFragment host;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Reacts when the touch is released; the event is never consumed
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if kind 0 is paired with any other host type.
                BookingFormFragment formFragment = (BookingFormFragment)this.host;
                int defaultIndex = BookingFormFragment.DEFAULT_INDEX;

                // Action 1 is MotionEvent.ACTION_UP, so down and move events skip the host call.
                if (motionEvent.getAction() != 1) break;
                formFragment.onSubmit();
                break;
            }
            default: {
                // Any nonzero kind requires a BaseRegistrationStep1Fragment host.
                BaseRegistrationStep1Fragment stepFragment = (BaseRegistrationStep1Fragment)this.host;
                int stepIndex = BaseRegistrationStep1Fragment.BASE_STEP_INDEX;
                if (motionEvent.getAction() != 1) break;
                stepFragment.onBackPressed();
            }
        }
        return false;
    }

    public HostTouchListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.host = fragment;
    }
}
