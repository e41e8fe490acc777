/*
 * Touch listener for a BaseGuideFragment that consumes only ACTION_DOWN events. Any other action
 * returns false so the view's normal handling continues, while a down event returns true on every
 * path, including a missing navigator or an exception.
 */
package app.ekyc2;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDownListener implements View.OnTouchListener {
    public final BaseGuideFragment fragment;

    public TouchDownListener(BaseGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        } else {
            try {
                 if (fragment.getNavigator() == null) {
                    return true;
                } else {
                    Camera2Fragment cameraFragment = fragment.getNavigator().documentKind;
                    event.getX();
                    event.getY();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
    }
}
