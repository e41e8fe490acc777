/*
 * A click listener that asks the navigator's documentKind to take a picture with the argument
 * true. Clicks are dropped when shouldIgnoreClick returns true or when there is no navigator.
 */
package app.ekyc2;

import android.view.View;

public final class NextStepClickListener implements View.OnClickListener {
    public final EkycPortraitFragment fragment;

    public NextStepClickListener(EkycPortraitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.shouldIgnoreClick()) {
            return;
        }
        if (fragment.getNavigator() != null) {
            fragment.getNavigator().documentKind.takePicture(true);
        }
    }

}
