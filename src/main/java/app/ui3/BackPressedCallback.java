package app.ui3;

import androidx.activity.OnBackPressedCallback;

/**
 * The back-press handler a BackPressCallback registers for its fragment.
 */
public abstract class BackPressedCallback extends OnBackPressedCallback {
    public BackPressedCallback(boolean enabled) {
        super(enabled);
    }
}
