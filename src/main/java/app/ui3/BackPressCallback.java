/*
 * Registers a back-press callback on a fragment's activity at most once, tied to the fragment's
 * lifecycle.
 */
package app.ui3;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressCallback {
    public final Fragment fragment;
    public final OnBackPressedCallback callback;
    public boolean enabled;
    public boolean registered;

    public BackPressCallback(Fragment fragment, BackPressedCallback callback) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        this.fragment = fragment;
        this.callback = callback;
        enabled = true;
    }

    public final void register() {
        // registered becomes true even when no activity or dispatcher was found, so a later call
        // will not retry; a disabled instance never registers.
        if (!registered && enabled) {
            ComponentActivity activity = fragment.getActivity();

            if (activity != null) {
                OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();

                if (dispatcher != null) {
                    // Passing the fragment as lifecycle owner lets androidx remove the callback
                    // when the fragment is destroyed.
                    dispatcher.addCallback(fragment, callback);
                }
            }

            registered = true;
        }
    }
}
