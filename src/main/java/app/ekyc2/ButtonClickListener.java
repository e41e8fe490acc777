/*
 * A click listener that calls onReset on the fragment's callback, after casting it to
 * EkycPortraitFragment.PortraitCallback. It does nothing unless the fragment has a navigator and a
 * non-null callback.
 */
package app.ekyc2;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final EkycPortraitFragment fragment;

    public ButtonClickListener(EkycPortraitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getNavigator() != null) {
            if (fragment.callback != null) {
                ((EkycPortraitFragment.PortraitCallback) fragment.callback).onReset();
            }
        }
    }
}
